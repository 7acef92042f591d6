/*
 * Mutable pair of a media link and the name it is saved under; both are null until their setters
 * run.
 */
package com.dream.allvideodownload.statussaver.model;

/**
 * One queued download: the media address and the file name it is saved under.
 */
public class Download_Model {
    private String link;
    private String name;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
