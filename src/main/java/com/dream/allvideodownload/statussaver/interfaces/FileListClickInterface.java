/*
 * Callback that receives the index of a tapped grid item.
 */
package com.dream.allvideodownload.statussaver.interfaces;

/**
 * Told the position of the tapped grid item.
 */
public interface FileListClickInterface {
    void getPosition(int position);
}
