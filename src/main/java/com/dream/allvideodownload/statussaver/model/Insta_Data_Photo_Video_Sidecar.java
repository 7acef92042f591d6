/*
 * Gson fills edges by reflection and leaves it null when the key is absent; each element's getNode
 * gives one item of the post.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items of a post of several: {"edges": [{"node": {...}}, ...]}.
 */
public class Insta_Data_Photo_Video_Sidecar implements Serializable {
    @SerializedName("edges")
    private ArrayList<Insta_Check_Vid_Photo> edges;

    public ArrayList<Insta_Check_Vid_Photo> getEdges() {
        return edges;
    }
}
