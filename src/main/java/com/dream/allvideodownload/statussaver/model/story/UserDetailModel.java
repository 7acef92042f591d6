/*
 * Wrapper for the "user" object inside user_detail; it is null when that key is absent.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetailModel implements Serializable {
    @SerializedName("user")
    private UserDetailUserModel user;

    public UserDetailUserModel getUser() {
        return user;
    }
}
