/*
 * One shared instance holding the connect and read timeouts for all downloads.
 */
package app.core;

/**
 * Shared timeouts in milliseconds; 0 means unset (DownloadTask then writes its default).
 */
public class DownloadConfig {

    public static final DownloadConfig instance = new DownloadConfig();

    public int connectTimeout;
    public int readTimeout;
}
