/*
 * Gson-mapped model of one timeline media entry: its code, id, image versions, media type, numeric
 * pk and author. Gson fills the private fields from their SerializedName keys, using the
 * no-argument constructor, and callers read them through getters.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimelineItemModel implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private String id;
    @SerializedName("image_versions2")
    private ImageVersionModel image_versions2;
    @SerializedName("media_type")
    private int media_type;
    /**
     * Stays 0 when the JSON lacks the key, as does media_type.
     */
    @SerializedName("pk")
    private long pk;
    @SerializedName("user")
    private UserModel user;

    public TimelineItemModel() {
    }

    public String getCode() {
        return this.code;
    }

    public String getId() {
        return this.id;
    }

    public ImageVersionModel getImage_versions2() {
        return this.image_versions2;
    }

    public int getMedia_type() {
        return this.media_type;
    }

    public long getPk() {
        return this.pk;
    }

    public UserModel getUser() {
        return this.user;
    }

    /**
     * The only setter, so id is the one field callers can replace after deserialization.
     */
    public void setId(String id) {
        this.id = id;
    }
}
