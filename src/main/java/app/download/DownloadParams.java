package app.download;

/**
 * What a DownloadTask fetches: the address (baseDir), the folder (group) and the file name.
 */
public class DownloadParams {

    public String baseDir;
    public String group;
    public String fileName;

    public DownloadParams(String baseDir, String group, String fileName) {
        this.baseDir = baseDir;
        this.group = group;
        this.fileName = fileName;
    }
}
