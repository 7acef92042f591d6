/*
 * Holds three JSON fields that Gson fills by their serialized names: a list of ItemModel items, a
 * next_max_id string and a more_available flag. Nothing in this class writes them after parsing;
 * the getters only read them.
 */
package com.dream.allvideodownload.statussaver.detail;

import com.dream.allvideodownload.statussaver.model.story.ItemModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedModel implements Serializable {

    @SerializedName("next_max_id")
    private String next_max_id;

    @SerializedName("more_available")
    private boolean more_available;

    @SerializedName("items")
    private ArrayList<ItemModel> items;


    public FeedModel() {
    }

    public ArrayList<ItemModel> getItems() {
        // Null when the JSON had no items key, since Gson leaves an absent field at its default.
        return items;
    }

    public String getNext_max_id() {
        return next_max_id;
    }

    public boolean isMore_available() {
        return more_available;
    }
}
