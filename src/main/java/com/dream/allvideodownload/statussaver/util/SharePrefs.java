/*
 * Gives typed get and put calls over one preferences file, keyed by the public constants such as
 * COOKIES or SESSIONID, so every screen shares one login state.
 */
package com.dream.allvideodownload.statussaver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram session and profile, kept in the private "insta_prefs" preferences file. A key never
 * written reads as "" or false.
 */
public class SharePrefs {
    /**
     * Key names exactly as stored in the file; renaming one loses the value saved under the old
     * name.
     */
    public static final String COOKIES = "Cookies";
    public static final String CSRF = "csrf";
    public static final String SESSIONID = "session_id";
    public static final String USERID = "user_id";
    public static final String ISINSTALOGIN = "IsInstaLogin";
    public static final String FULLNAME = "full_name";
    public static final String USERNAME = "user_name";
    public static final String PROFILEIMAGEURL = "profile_image_url";

    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("insta_prefs", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the context's preferences file, which Android itself keeps once per
     * process, so every instance reads and writes the same values.
     */
    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes asynchronously, but the in-memory value changes at once, so an immediate
        // getString sees it; a disk failure is not reported.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Reads false for an unset key, so IsInstaLogin is false before the first login is saved.
     */
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
