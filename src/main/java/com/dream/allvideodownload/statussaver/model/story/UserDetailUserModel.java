/*
 * The profile fields read from user_detail.user: the full name, the user name and the HD picture.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetailUserModel implements Serializable {
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("username")
    private String username;
    @SerializedName("hd_profile_pic_url_info")
    private CandidatesModel hd_profile_pic_url_info;

    public String getFull_name() {
        return full_name;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the whole hd_profile_pic_url_info object; its getUrl gives the address, and either
     * step may be null.
     */
    public CandidatesModel getHdProfileModel() {
        return hd_profile_pic_url_info;
    }
}
