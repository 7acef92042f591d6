/*
 * Gson target for a JSON object whose "candidates" array becomes a list of CandidatesModel. It is
 * Serializable, so it can travel in a Bundle.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

import com.dream.allvideodownload.statussaver.model.story.CandidatesModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageVersionModel implements Serializable {

    @SerializedName("candidates")
    private ArrayList<CandidatesModel> candidates;

    /**
     * Returns the field itself, so edits to the list also change this model.
     */
    public ArrayList<CandidatesModel> getCandidates() {
        return this.candidates;
    }
}
