/*
 * Gson-mapped author of a timeline entry: full name, numeric pk, profile picture URL and username.
 * All four are exposed through getters, and only username can be changed after deserialization.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("pk")
    private long pk;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;
    @SerializedName("username")
    private String username;

    public UserModel() {
    }

    public String getFull_name() {
        return this.full_name;
    }

    public long getPk() {
        return this.pk;
    }

    public String getProfile_pic_url() {
        return this.profile_pic_url;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
