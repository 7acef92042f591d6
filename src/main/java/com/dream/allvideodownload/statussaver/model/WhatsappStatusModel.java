/*
 * Immutable pair fixed at construction, giving each status file both as a Uri and as a path
 * string.
 */
package com.dream.allvideodownload.statussaver.model;

import android.net.Uri;

/**
 * One status file: its file uri and its absolute path.
 */
public class WhatsappStatusModel {
    private final Uri uri;
    private final String path;

    public WhatsappStatusModel(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
