/*
 * Callback contract for the actions on one timeline entry: repost, download, share, author profile
 * and image tap. Each call receives the entry's list position and its model.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

public interface TimelineClickInterface {
    void RepostClick(int position, TimelineItemModel timelineItemModel);

    void DownloadClick(int position, TimelineItemModel timelineItemModel);

    void ShareClick(int position, TimelineItemModel timelineItemModel);

    void UserProfileClick(int position, TimelineItemModel timelineItemModel);

    void TimelineImageClick(int position, TimelineItemModel timelineItemModel);

}
