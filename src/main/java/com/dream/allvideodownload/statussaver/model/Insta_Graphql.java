/*
 * The response's "graphql" object, holding only shortcode_media; Gson leaves it null when that key
 * is missing.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Insta_Graphql implements Serializable {
    @SerializedName("shortcode_media")
    private Insta_Shortcode_Media shortcode_media;

    public Insta_Shortcode_Media getShortcode_media() {
        return shortcode_media;
    }
}
