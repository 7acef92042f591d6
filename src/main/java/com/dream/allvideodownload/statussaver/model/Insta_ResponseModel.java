/*
 * Top level of the post response; read it as getGraphql().getShortcode_media(), where each step is
 * null when its key is absent.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post by shortcode: {"graphql": {"shortcode_media": {...}}}.
 */
public class Insta_ResponseModel implements Serializable {
    @SerializedName("graphql")
    private Insta_Graphql graphql;

    public Insta_Graphql getGraphql() {
        return graphql;
    }
}
