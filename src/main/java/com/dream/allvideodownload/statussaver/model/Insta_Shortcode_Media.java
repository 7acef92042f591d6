/*
 * Inherits Insta_Node, so Gson fills id, is_video, video_url and display_resources from the same
 * JSON object that holds edge_sidecar_to_children.
 */
package com.dream.allvideodownload.statussaver.model;

import com.google.gson.annotations.SerializedName;

/**
 * The post itself. A post of several items has edge_sidecar_to_children; for a single one it is
 * null and the post's own fields describe the item.
 */
public class Insta_Shortcode_Media extends Insta_Node {
    @SerializedName("edge_sidecar_to_children")
    private Insta_Data_Photo_Video_Sidecar edge_sidecar_to_children;

    public Insta_Data_Photo_Video_Sidecar getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
