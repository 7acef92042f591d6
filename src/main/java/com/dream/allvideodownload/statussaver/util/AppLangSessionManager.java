/*
 * Reads and writes one string key, "language", in a preferences file; every instance opens the
 * same file by name, so all of them see one value.
 */
package com.dream.allvideodownload.statussaver.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language code the user chose ("en", "hi", "gu"), kept in the private "app_lang" preferences
 * file. It reads as "" until one is chosen.
 */
public class AppLangSessionManager {
    private static final String LANGUAGE = "language";
    private final SharedPreferences sharedPreferences;

    public AppLangSessionManager(Context context) {
        sharedPreferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return sharedPreferences.getString(LANGUAGE, "");
    }

    public void setLanguage(String language) {
        // apply updates memory at once and writes to disk in the background, so a getLanguage
        // right after this call already sees the new code.
        sharedPreferences.edit().putString(LANGUAGE, language).apply();
    }
}
