/*
 * Gson fills the annotated fields from a story or feed item. media_type is 0 when the key is
 * absent, and video_versions is null for items without that key. Being Serializable lets an item
 * travel in an Intent or Bundle.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.dream.allvideodownload.statussaver.instagram_module.ImageVersionModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One story or feed item. media_type 2 is a video, with its addresses in video_versions. isChecked
 * and videourl are the grid's selection, not part of the JSON.
 */
public class ItemModel implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    @SerializedName("media_type")
    private int media_type;
    @SerializedName("image_versions2")
    private ImageVersionModel image_versions2;
    @SerializedName("video_versions")
    private ArrayList<CandidatesModel> video_versions;

    /**
     * Neither field is transient, so Gson still maps them under their own names, isChecked and
     * videourl; parsed responses leave them false and null until the grid sets them.
     */
    public boolean isChecked;
    private String videourl;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }

    public ArrayList<CandidatesModel> getVideo_versions() {
        return video_versions;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
}
