/*
 * Gson fills the private fields by reflection from the keys named in @SerializedName, so no
 * setters exist. A missing key leaves its field null, or false for is_video.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo or video of a post. display_resources lists the picture's sizes, the largest last.
 */
public class Insta_Node implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("is_video")
    private boolean is_video;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("display_resources")
    private ArrayList<Insta_Model_DisplayResource> display_resources;

    public String getId() {
        return id;
    }

    /**
     * Named isIs_video because the bean prefix "is" is added to the field name is_video.
     */
    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public ArrayList<Insta_Model_DisplayResource> getDisplay_resources() {
        return display_resources;
    }
}
