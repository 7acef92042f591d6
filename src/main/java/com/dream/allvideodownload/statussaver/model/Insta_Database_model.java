/*
 * Immutable record of a saved profile: all three strings are fixed in the constructor and only
 * read back through getters, so a changed profile needs a new instance.
 */
package com.dream.allvideodownload.statussaver.model;

/**
 * A saved Instagram profile: its user id, name and picture address.
 */
public class Insta_Database_model {
    private final String profileid;
    private final String profilename;
    private final String profileimage;

    public Insta_Database_model(String profileid, String profilename, String profileimage) {
        this.profileid = profileid;
        this.profilename = profilename;
        this.profileimage = profileimage;
    }

    public String getProfileid() {
        return profileid;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getProfileimage() {
        return profileimage;
    }
}
