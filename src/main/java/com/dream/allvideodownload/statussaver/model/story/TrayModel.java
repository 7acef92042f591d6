/*
 * One tray entry; only its "user" object is read, and UserListAdapter takes the name and picture
 * from it.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.dream.allvideodownload.statussaver.instagram_module.UserModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrayModel implements Serializable {
    @SerializedName("user")
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
