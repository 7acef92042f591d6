/*
 * Drives the login activity through two loads of the login page, a plain GET and then the form
 * POST with the password, each followed by a hand call to the WebView client's onPageFinished.
 * After the first load the screen must stay open and not mark the user as logged in. After the
 * second it must finish with RESULT_OK and have stored the user id, the cookies and the session
 * id. The profile details arrive later, so the test runs the main looper until they are stored.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;

import com.dream.allvideodownload.statussaver.util.SharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Insta_LoginActivityTest {
    static final String PAGE = "https://www.instagram.com/accounts/login/";

    /** Opens the login page as the WebView would (a GET, or the form's POST) and keeps the cookies it sets. */
    static void load(String form) throws Exception {
        // The connection is built by hand, so the response's Set-Cookie headers can be copied into
        // CookieManager below, as a WebView would store them.
        HttpURLConnection page = (HttpURLConnection) new URL(PAGE).openConnection();
        // Writing a body after setDoOutput(true) turns the request into a POST; a null form leaves
        // it a GET.
        if (form != null) {
            page.setDoOutput(true);
            page.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer, so the headers are there
        // before they are read.
        page.getResponseCode();
        page.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) for (String cookie : values) CookieManager.getInstance().setCookie(PAGE, cookie);
        });
    }

    @Test
    public void theSessionCookiesAreStoredAndTheProfileFetched() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        Insta_LoginActivity login = Robolectric.buildActivity(Insta_LoginActivity.class).setup().get();
        SharePrefs prefs = SharePrefs.getInstance(login);

        load(null); // the form: only csrftoken, no login yet
        // No page really loads inside the shadowed WebView, so the client callback is called
        // directly with the login page URL.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, PAGE);
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean(SharePrefs.ISINSTALOGIN));

        load("username=ann&password=" + TestServer.PASSWORD);
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, PAGE);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs.getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("1001", prefs.getString(SharePrefs.USERID));
        // COOKIES and SESSIONID must agree: the stored cookie string holds the saved session id
        // under the sessionid name.
        assertTrue(prefs.getString(SharePrefs.COOKIES).contains("sessionid=" + prefs.getString(SharePrefs.SESSIONID)));

        // The profile fetch ends on its own schedule; the loop runs queued main-looper tasks every
        // 50 ms and stops after 20 seconds, so a timeout shows up as a failed assertion below.
        for (long end = System.currentTimeMillis() + 20000; prefs.getString(SharePrefs.USERNAME).isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Ann Lee", prefs.getString(SharePrefs.FULLNAME));
        assertEquals("ann", prefs.getString(SharePrefs.USERNAME));
        assertEquals("https://scontent.cdninstagram.com/ann.jpg", prefs.getString(SharePrefs.PROFILEIMAGEURL));
    }
}
