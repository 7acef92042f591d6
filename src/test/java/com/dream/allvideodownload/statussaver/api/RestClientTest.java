/*
 * Tests RestClient against the replacement server. The first test builds a bare OkHttpClient whose
 * only interceptor is RestClient's interceptJsonResponse. It shows that this interceptor alone
 * gives a 200 body back compact with a JSON content type, while a 404 body keeps the server's line
 * breaks. The second test sends a story-tray request through RestClient's own service and captures
 * java.util.logging output to check what gets logged.
 */
package com.dream.allvideodownload.statussaver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.TestServer;

/** The server answers JSON with line breaks; RestClient's interceptor re-serialises a 200 body only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {
    @Test
    public void interceptorRebuildsA200JsonBodyAndPassesA404() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestServer.post("CODE1", "ann", 1700000000, "https://scontent.cdninstagram.com/a.jpg");
        // The method reference serves as the Interceptor. No other interceptor or header from
        // RestClient's own client applies here.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RestClient.getInstance()::interceptJsonResponse).build();

        try (Response ok = client.newCall(new Request.Builder().url("https://www.instagram.com/p/CODE1/?__a=1").build()).execute()) {
            assertEquals(200, ok.code());
            assertEquals("application/json; charset=utf-8", ok.body().contentType().toString());
            // Only a prefix is checked: compact output has no space after colons. The id is 3001
            // because clear restarted the counter and CODE1 is the first entry.
            assertTrue(ok.body().string().startsWith("{\"graphql\":{\"shortcode_media\":{\"id\":\"3001\","));
        }
        try (Response missing = client.newCall(new Request.Builder().url("https://www.instagram.com/p/NONE/?__a=1").build()).execute()) {
            assertEquals(404, missing.code());
            // This is the server's own pretty-printed text, passed on byte for byte because the
            // status is not 200.
            assertEquals("{\n  \"message\": \"not found\",\n  \"status\": \"fail\"\n}", missing.body().string());
        }
    }

    /**
     * The tray endpoint, called below and also searched for in the captured log.
     */
    static final String TRAY = "https://i.instagram.com/api/v1/feed/reels_tray/";

    @Test
    public void theLogHoldsNeitherTheSessionCookieNorTheBodies() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestServer.story("ST1", "ann", 1700000000, "https://scontent.cdninstagram.com/s.jpg");
        StringBuilder log = new StringBuilder();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName()); // where OkHttp logs off Android
        okhttp.addHandler(handler);
        // The handler is removed in finally so that logging from later tests does not append to
        // this builder.
        try {
            // blockingFirst waits on the test thread for the parsed answer, so the log is complete
            // before the assertions run.
            RestClient.getInstance().getService().getStoriesApi(TRAY, "ds_user_id=1001; sessionid=1001%3Ax;", "Instagram").blockingFirst();
        } finally {
            okhttp.removeHandler(handler);
        }
        // Logging must happen, since the URL appears. Yet neither the sessionid cookie nor the
        // user's full name from the response body may appear.
        assertTrue(log.toString().contains(TRAY));
        assertFalse(log.toString().contains("sessionid"));
        assertFalse(log.toString().contains("Ann Lee"));
    }
}
