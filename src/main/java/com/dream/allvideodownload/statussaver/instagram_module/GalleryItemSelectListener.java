/*
 * Single-method callback that is invoked with one int when an item is selected.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

public interface GalleryItemSelectListener {
    void onItemSelected(int i);
}
