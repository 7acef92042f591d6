package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The JVM settings of the pom reach the server by the app's own host names and trust its certificate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReplacementServerTest {
    @Before
    public void setUp() {
        TestServer.clear();
    }

    @Test
    public void appHostNamesReachTheServerOverTrustedHttps() throws Exception {
        TestServer.user("ann", 1001, "Ann Lee");
        String mp4 = TestServer.file("https://scontent.cdninstagram.com/ann/clip.mp4", new byte[]{1, 2, 3});
        TestServer.post("CODE1", "ann", 1700000000, mp4);

        HttpsURLConnection post = (HttpsURLConnection) new URL("https://www.instagram.com/p/CODE1/?__a=1").openConnection();
        assertEquals(200, post.getResponseCode());
        try (InputStream in = post.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"video_url\": \"" + mp4 + "\""));
        }
        HttpsURLConnection video = (HttpsURLConnection) new URL(mp4).openConnection();
        try (InputStream in = video.getInputStream()) {
            assertEquals(3, in.readAllBytes().length);
        }
        assertEquals(404, ((HttpsURLConnection) new URL("https://www.instagram.com/p/NONE/?__a=1").openConnection()).getResponseCode());
    }
}
