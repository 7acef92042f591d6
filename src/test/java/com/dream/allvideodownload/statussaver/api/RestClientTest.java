package com.dream.allvideodownload.statussaver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(RestClient.getInstance()::interceptJsonResponse).build();

        try (Response ok = client.newCall(new Request.Builder().url("https://www.instagram.com/p/CODE1/?__a=1").build()).execute()) {
            assertEquals(200, ok.code());
            assertEquals("application/json; charset=utf-8", ok.body().contentType().toString());
            assertTrue(ok.body().string().startsWith("{\"graphql\":{\"shortcode_media\":{\"id\":\"3001\","));
        }
        try (Response missing = client.newCall(new Request.Builder().url("https://www.instagram.com/p/NONE/?__a=1").build()).execute()) {
            assertEquals(404, missing.code());
            assertEquals("{\n  \"message\": \"not found\",\n  \"status\": \"fail\"\n}", missing.body().string());
        }
    }
}
