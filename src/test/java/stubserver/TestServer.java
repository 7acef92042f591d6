/*
 * Writes the JSON files and media bytes that the replacement server reads into one data folder.
 * The folder's path is kept in the system property stubserver.data, which is also how later calls
 * know a server is running. Every writer goes through write, which calls data() and so starts the
 * server on first use. entry builds posts and stories and takes ids from the static nextId, which
 * clear resets after deleting the folder. data, clear and entry are synchronized on the class, so
 * two entries never get the same id.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test support for the replacement server (stubs/stubserver/ReplacementServer.java, which documents the data
 * folder and the answers). The first call starts the server once per JVM on port 443 over a temporary data
 * folder (waiting while another build's tests hold the port); the pom's surefire argLine points the host names
 * at it and trusts its certificate, so the app's own https URLs reach it. All methods are static:
 * <pre>
 * TestServer.clear();                                        // empty the data folder: call it in @Before
 * TestServer.user("ann", 1001, "Ann Lee");                   // an Instagram user; login password PASSWORD
 * String mp4 = TestServer.file("https://scontent.cdninstagram.com/a.mp4", bytes); // any file on any host; returns the URL
 * String id = TestServer.post("CODE1", "ann", 1700000000, jpgUrl, mp4Url); // a post of those media; returns its id
 * String id = TestServer.story("ST1", "ann", 1700000000, mp4Url);         // a story of that user
 * String page = TestServer.facebookVideo("123", bytes);      // the video file and its page; returns the page URL
 * TestServer.file(TestServer.AD_SETTINGS, TestServer.PLAIN_AD_SETTINGS.getBytes()); // the ad settings
 * File data = TestServer.data();                             // the data folder itself
 * </pre>
 * A media URL ending in .mp4 is a video, its cover image the same URL ending in .jpg; any other is an image.
 * Ids count up from 3001 in the order written; the API answers pages of ReplacementServer.PAGE items.
 */
public final class TestServer {
    /**
     * Written into every user file by user, as the login password.
     */
    public static final String PASSWORD = "password";
    public static final String AD_SETTINGS = "https://ads.example.com/adsettings.json";
    /** Every key the app's ad-settings listener reads, no ad service on. */
    public static final String PLAIN_AD_SETTINGS = "{\"fb_admob_native\": false, \"admob_inter_boolan\": false, "
            + "\"admob_Interstetial_id\": \"\", \"admob_native_id\": \"\", \"admob_Start_loadtime\": 0, "
            + "\"admob_Repeat_loadtime\": 0, \"fb_inter_boolan\": false, \"fb_Interstetial_id\": \"\", \"fb_native_id\": \"\", "
            + "\"fb_small_native_id\": \"\", \"fb_Start_loadtime\": 0, \"fb_Repeat_loadtime\": 0}";
    /**
     * Shared by posts and stories. After clear, the first post gets 3001 and a story written next
     * gets 3002.
     */
    private static long nextId = 3001;

    private TestServer() {
    }

    /** The data folder; starts the server if this JVM has none yet. */
    public static synchronized File data() {
        // The property is set only after the server has started. If the start fails it stays null,
        // and the next call tries again with a new folder.
        String path = System.getProperty("stubserver.data");
        if (path == null) {
            try {
                File dir = Files.createTempDirectory("stubserver").toFile();
                ReplacementServer server = new ReplacementServer(dir);
                // Tries to bind port 443 once a second for up to 600000 ms (ten minutes). A
                // BindException before that deadline is retried; after it, it is rethrown, wrapped
                // in IllegalStateException. Any other exception is wrapped at once.
                for (long deadline = System.currentTimeMillis() + 600_000; ; Thread.sleep(1000)) {
                    try {
                        server.start(new File(System.getProperty("stubserver.keyStore")), "changeit".toCharArray(), 443);
                        break;
                    } catch (BindException e) {
                        if (System.currentTimeMillis() > deadline) throw e;
                    }
                }
                System.setProperty("stubserver.data", path = dir.getPath());
            } catch (Exception e) {
                throw new IllegalStateException("replacement server not started", e);
            }
        }
        return new File(path);
    }

    public static synchronized void clear() {
        // data() also starts the server if it is not running yet. mkdirs puts back the empty
        // folder that delete removed.
        delete(data());
        data().mkdirs();
        nextId = 3001;
    }

    public static void user(String username, long pk, String fullName) {
        // username and fullName go in unescaped, so they must not contain quotes or backslashes
        // for the file to stay valid JSON.
        write("users/" + username + ".json", "{\"pk\": " + pk + ", \"full_name\": \"" + fullName + "\", \"password\": \"" + PASSWORD + "\"}");
    }

    public static String post(String code, String username, long takenAt, String... mediaUrls) {
        // With no media URLs, the entry gets an empty media array.
        return entry("posts/", code, username, takenAt, mediaUrls);
    }

    public static String story(String code, String username, long takenAt, String mediaUrl) {
        return entry("stories/", code, username, takenAt, mediaUrl);
    }

    public static String facebookVideo(String videoId, byte[] video) {
        // The video is stored under the video.xx.fbcdn.net host, and the page's JSON points at
        // that URL. The caller gets the watch page URL, not the file URL.
        write("facebook/" + videoId + ".json", "{\"video\": \"" + file("https://video.xx.fbcdn.net/" + videoId + ".mp4", video) + "\"}");
        return "https://www.facebook.com/watch/?v=" + videoId;
    }

    public static String file(String url, byte[] bytes) {
        URI uri = URI.create(url);
        write("files/" + uri.getHost() + uri.getPath(), bytes);
        return url;
    }

    private static synchronized String entry(String folder, String code, String username, long takenAt, String... mediaUrls) {
        StringBuilder media = new StringBuilder();
        for (String url : mediaUrls) {
            // For example, .../v.mp4 becomes {"image": ".../v.jpg", "video": ".../v.mp4"} and
            // .../p.jpg becomes {"image": ".../p.jpg"}. The ", " separator goes before every item
            // except the first.
            media.append(media.length() == 0 ? "" : ", ").append(url.endsWith(".mp4")
                    ? "{\"image\": \"" + url.replaceFirst("\\.mp4$", ".jpg") + "\", \"video\": \"" + url + "\"}"
                    : "{\"image\": \"" + url + "\"}");
        }
        // The id is returned as a string but written as a JSON number.
        String id = String.valueOf(nextId++);
        write(folder + code + ".json", "{\"id\": " + id + ", \"user\": \"" + username + "\", \"taken_at\": " + takenAt + ", \"media\": [" + media + "]}");
        return id;
    }

    private static void write(String path, String text) {
        write(path, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(String path, byte[] bytes) {
        File file = new File(data(), path);
        // Creates the parent folders first, such as posts/ or files/host/, which clear has
        // removed.
        file.getParentFile().mkdirs();
        try {
            // Files.write replaces an existing file, so writing the same code twice overwrites the
            // entry but still uses up a new id.
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first so each folder is empty by the time it is deleted.
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
