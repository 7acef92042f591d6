/*
 * Holds an account's id, user name, full name and profile picture URL, plus an optional timestamp
 * string. The four-argument constructor leaves timestamp null. The five-argument one delegates to
 * it and then sets timestamp, so timestamp is the only field that is not final.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import java.io.Serializable;

public class User implements Serializable {
    private final String userId;
    private final String userName;

    private final String fullName;

    private final String profile_pic_url;

    private String timestamp;

    public User(String userId, String userName, String fullName, String profile_pic_url) {
        this.userId = userId;
        this.userName = userName;
        this.fullName = fullName;
        this.profile_pic_url = profile_pic_url;
    }

    public User(String userId, String userName, String fullName, String profile_pic_url, String timestamp) {
        this(userId, userName, fullName, profile_pic_url);
        this.timestamp = timestamp;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getProfilePicUrl() {
        return this.profile_pic_url;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Returns the same userId as getUserId.
     */
    public String getUserid() {
        return this.userId;
    }

}
