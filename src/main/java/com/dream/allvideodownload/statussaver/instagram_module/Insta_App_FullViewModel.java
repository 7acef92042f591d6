/*
 * Serializable holder for one media item: an id, an image URL, a video URL, a thumbnail and a flag
 * marking whether it is a video. Being Serializable, it can be passed between screens as a Bundle
 * or Intent extra.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import java.io.Serializable;

public class Insta_App_FullViewModel implements Serializable {
    private String ImageUrl;
    private String Thumbnail;
    private String VideoUrl;
    private String id;
    private boolean isVideo;

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.ImageUrl;
    }

    public String getVideoUrl() {
        return this.VideoUrl;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.Thumbnail = thumbnail;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setVideoUrl(String videoUrl) {
        this.VideoUrl = videoUrl;
    }
}
