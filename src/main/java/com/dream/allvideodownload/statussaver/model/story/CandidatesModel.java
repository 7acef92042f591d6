/*
 * Holds only the "url" key, so the three JSON shapes it stands for share one reader; url is null
 * when the key is absent.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A media address, {"url": ...}: an image candidate, a video version or the HD profile picture.
 */
public class CandidatesModel implements Serializable {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
