/*
 * Gson reads the "tray" array into TrayModel entries, one per user; tray is null when the key is
 * missing and empty when the array is.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The reels tray: the users who have stories, {"tray": [...]}.
 */
public class StoryModel implements Serializable {
    @SerializedName("tray")
    private ArrayList<TrayModel> tray;

    public ArrayList<TrayModel> getTray() {
        return tray;
    }
}
