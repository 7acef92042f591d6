/*
 * Plain holder for one folder entry: an image path or URL, the folder's path, its display name and
 * an item count. All four are stored as Strings and can be reached either through the public
 * fields or through the getters and setters.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

public class Creation_Folder_Item {
    public String FolderImage;
    public String FolderPath;
    public String Foldername;
    public String TotalItem;

    public Creation_Folder_Item() {
    }

    public String getFolderImage() {
        return this.FolderImage;
    }

    public String getFolderPath() {
        return this.FolderPath;
    }

    public String getFoldername() {
        return this.Foldername;
    }

    public String getTotalItem() {
        return this.TotalItem;
    }

    public void setFolderImage(String folderImage) {
        this.FolderImage = folderImage;
    }

    public void setFolderPath(String folderPath) {
        this.FolderPath = folderPath;
    }

    public void setFoldername(String foldername) {
        this.Foldername = foldername;
    }

    public void setTotalItem(String totalItem) {
        this.TotalItem = totalItem;
    }
}
