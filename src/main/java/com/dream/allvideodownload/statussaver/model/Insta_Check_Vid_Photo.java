/*
 * One entry of a sidecar's edges array, wrapping the item's "node" object.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Insta_Check_Vid_Photo implements Serializable {
    @SerializedName("node")
    private Insta_Node node;

    public Insta_Node getNode() {
        return node;
    }
}
