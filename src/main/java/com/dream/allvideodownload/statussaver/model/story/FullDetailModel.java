/*
 * Gson maps the three keys onto the profile, the story reel and the feed page. reel_feed and feed
 * share the FeedModel type, and each part stays null if its key is missing, so each needs a null
 * check before use.
 */
package com.dream.allvideodownload.statussaver.model.story;

import com.dream.allvideodownload.statussaver.detail.FeedModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's full detail info: the profile, the story reel and one page of the feed.
 */
public class FullDetailModel implements Serializable {
    @SerializedName("user_detail")
    private UserDetailModel user_detail;
    @SerializedName("reel_feed")
    private FeedModel reel_feed;
    @SerializedName("feed")
    private FeedModel feed;

    public UserDetailModel getUser_detail() {
        return user_detail;
    }

    public FeedModel getReel_feed() {
        return reel_feed;
    }

    public FeedModel getFeed() {
        return feed;
    }
}
