/*
 * Single-method click callback that reports one int to its implementer.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

public interface InstaClick {
    void onClick(int i);
}
