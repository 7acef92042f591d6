/*
 * Callback given both the index and the TrayModel of the tapped story user.
 */
package com.dream.allvideodownload.statussaver.interfaces;

import com.dream.allvideodownload.statussaver.model.story.TrayModel;

/**
 * Told the position and tray entry of the tapped story user.
 */
public interface UserListInterface {
    void userListClick(int position, TrayModel trayModel);
}
