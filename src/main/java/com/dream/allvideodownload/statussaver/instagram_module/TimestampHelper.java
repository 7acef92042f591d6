/*
 * Turns a Unix timestamp in seconds into a rough relative phrase.
 */
package com.dream.allvideodownload.statussaver.instagram_module;

public class TimestampHelper {

    public TimestampHelper() {
    }

    public static String convertToReadableTime(String timestamp) {
        long seconds = Long.parseLong(timestamp);
        // elapsed seconds since the given unix timestamp
        double elapsedSeconds = (double) (System.currentTimeMillis() / 1000 - seconds);
        // Rounds up to whole minutes. For example, 3700 s gives 62 minutes, which is 60 or more,
        // so 62 / 60 = 1 gives "1 hour ago".
        int minutes = (int) Math.ceil(elapsedSeconds / 60.0d);
        return minutes < 60 ? minutes + " minutes ago" : (minutes / 60) + " hour ago";
    }
}
