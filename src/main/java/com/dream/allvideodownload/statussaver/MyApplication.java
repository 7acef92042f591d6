/*
 * Keeps app-wide ad settings in one private SharedPreferences file and creates the single
 * AppOpenManager when the process starts. onCreate must run before any getter or setter, since
 * they all use the static sharedPreferences and editor that it assigns, and those are null until
 * then. Each getter returns a fixed default when its key was never written, and each setter
 * commits at once through the shared editor. Several accessors share one key, so a write through
 * one is seen by the others.
 */
package com.dream.allvideodownload.statussaver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MyApplication extends Application {
    /**
     * Static so that any code can reach the one manager made in onCreate.
     */
    public static AppOpenManager appOpenManager;
    /**
     * One editor is reused by every setter; commit writes synchronously on the calling thread.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences sharedPreferences;

    /**
     * When the key is absent the default is the key name itself, so callers get that placeholder
     * string rather than null.
     */
    public static String getadmob_Interstetial_id() {
        return sharedPreferences
                .getString("admob_Interstetial_id", "admob_Interstetial_id");
    }

    /**
     * Returns 60 when nothing has been stored; the unit is not fixed here.
     */
    public static int getadmob_Repeat_loadtime() {
        return sharedPreferences
                .getInt("admob_Repeat_loadtime", 60);
    }

    public static int getadmob_Start_loadtime() {
        return sharedPreferences
                .getInt("admob_Start_loadtime", 6);
    }

    public static Boolean getadmob_inter_boolan() {
        return sharedPreferences
                .getBoolean("admob_inter_boolan", false);
    }

    /**
     * Reads the admob_Interstetial_id key, so it returns the same value as
     * getadmob_Interstetial_id; setadmob_native_id writes that key too.
     */
    public static String getadmob_nativ_id() {
        return sharedPreferences
                .getString("admob_Interstetial_id", "admob_Interstetial_id");
    }

    public static String getfb_Interstetial_id() {
        return sharedPreferences
                .getString("fb_Interstetial_id", "fb_Interstetial_id");

    }

    public static int getfb_Repeat_loadtime() {
        return sharedPreferences
                .getInt("fb_Repeat_loadtime", 90);
    }

    public static int getfb_Start_loadtime() {
        return sharedPreferences
                .getInt("fb_Start_loadtime", 15);
    }

    public static Boolean getfb_admob_native() {
        return sharedPreferences
                .getBoolean("fb_admob_native", false);
    }

    public static Boolean getfb_inter_boolan() {
        return sharedPreferences
                .getBoolean("fb_inter_boolan", false);
    }

    /**
     * Reads fb_Interstetial_id, the same key as getfb_Interstetial_id and getfb_small_native_id,
     * so all three always return one value.
     */
    public static String getfb_native_id() {
        return sharedPreferences
                .getString("fb_Interstetial_id", "fb_Interstetial_id");
    }

    public static String getfb_small_native_id() {
        return sharedPreferences
                .getString("fb_Interstetial_id", "fb_Interstetial_id");
    }

    public static void setadmob_Interstetial_id(String id) {
        editor.putString("admob_Interstetial_id", id).commit();

    }

    public static void setadmob_Repeat_loadtime(int value) {
        editor.putInt("admob_Repeat_loadtime", value).commit();

    }

    public static void setadmob_Start_loadtime(int value) {
        editor.putInt("admob_Start_loadtime", value).commit();

    }

    public static void setadmob_inter_boolan(Boolean value) {
        editor.putBoolean("admob_inter_boolan", value).commit();

    }

    /**
     * Writes admob_Interstetial_id, replacing the value set by setadmob_Interstetial_id.
     */
    public static void setadmob_native_id(String id) {
        editor.putString("admob_Interstetial_id", id).commit();

    }

    public static void setfb_Interstetial_id(String id) {
        editor.putString("fb_Interstetial_id", id).commit();

    }

    public static void setfb_Repeat_loadtime(int value) {
        editor.putInt("fb_Repeat_loadtime", value).commit();

    }

    public static void setfb_Start_loadtime(int value) {
        editor.putInt("fb_Start_loadtime", value).commit();

    }

    public static void setfb_admob_native(Boolean value) {
        editor.putBoolean("fb_admob_native", value).commit();

    }

    public static void setfb_inter_boolan(Boolean value) {
        editor.putBoolean("fb_inter_boolan", value).commit();

    }

    public static void setfb_native_id(String id) {
        editor.putString("fb_Interstetial_id", id).commit();

    }

    /**
     * Like setfb_native_id, this overwrites fb_Interstetial_id, so the last of the three fb id
     * setters called wins.
     */
    public static void setfb_small_native_id(String id) {
        editor.putString("fb_Interstetial_id", id).commit();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the AppOpenManager is built, so every accessor works from this point on.
        sharedPreferences = getSharedPreferences("ps", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Created last; its constructor registers the lifecycle hooks with this application.
        appOpenManager = new AppOpenManager(this);
    }
}
