/*
 * Gson-mapped page of a timeline response: its entries, whether more pages exist, and the cursor
 * string for the next page.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TimelineModel implements Serializable {
    @SerializedName("items")
    private ArrayList<TimelineItemModel> items;
    @SerializedName("more_available")
    private boolean more_available;
    @SerializedName("next_max_id")
    private String next_max_id;

    public TimelineModel() {
    }

    public ArrayList<TimelineItemModel> getItems() {
        return this.items;
    }

    public String getNext_max_id() {
        return this.next_max_id;
    }

    public boolean isMore_available() {
        return this.more_available;
    }
}
