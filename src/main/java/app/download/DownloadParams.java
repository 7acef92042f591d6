/*
 * Plain mutable holder of the three strings a download needs. The fields are public and are not
 * checked here.
 */
package app.download;

/**
 * What a DownloadTask fetches: the address (url), the folder (dirPath) and the file name.
 */
public class DownloadParams {

    public String url;
    public String dirPath;
    public String fileName;

    public DownloadParams(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
