/*
 * One entry of display_resources, of which only the "src" address is read.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Insta_Model_DisplayResource implements Serializable {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
