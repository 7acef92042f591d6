/*
 * Builds the Instagram request addresses and headers: fixed endpoints, a per-user detail address,
 * and a Cookie header made from the session ids stored in SharePrefs.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import android.app.Activity;

import com.dream.allvideodownload.statussaver.util.SharePrefs;

/**
 * The Instagram API addresses and the headers sent with them.
 */
public class Config {
    public static final String USERAGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";
    public static final String STORYUSERLIST = "https://i.instagram.com/api/v1/feed/reels_tray/";
    /**
     * The caller appends the max_id cursor; an empty one asks for the first page.
     */
    public static final String USERTIMELINE = "https://i.instagram.com/api/v1/feed/timeline/?max_id=";

    public static String USERFEEDSTORY(String userId, String maxId) {
        // Plain concatenation with no URL encoding. For example, userId 42 and an empty maxId make
        // the address end in users/42/full_detail_info?max_id= with nothing after it.
        return "https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info?max_id=" + maxId;
    }

    /**
     * The Cookie header of the stored login session.
     */
    public static String getCookie(Activity activity) {
        SharePrefs sharePrefs = SharePrefs.getInstance(activity);
        // Both ids are read from SharePrefs on every call, so a newly stored session is used at
        // once.
        return "ds_user_id=" + sharePrefs.getString(SharePrefs.USERID) + "; sessionid=" + sharePrefs.getString(SharePrefs.SESSIONID) + ";";
    }
}
