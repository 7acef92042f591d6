/*
 * Tests the user search screen. With an empty query it lists the users who have stories in the
 * tray, newest story first. A query replaces the adapter with the server's matches, and a tap
 * opens the person screen with the chosen user's id and picture. A second test gives
 * InstaUtility.buildResultString a hand-built connection with a deflate-compressed body and
 * expects the plain text back.
 */
package com.dream.allvideodownload.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.instagram_module.InstaUtility;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.DeflaterOutputStream;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Insta_SearchActivityTest {

    @After
    public void close() {
        Glide.tearDown();
    }

    @Test
    public void listsTheTrayUsersAndNarrowsThemByTheServersSearch() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestServer.user("bob", 1002, "Bob Ray");
        TestServer.user("bea", 1003, "Bea Moss");
        TestServer.story("ST1", "bob", 1700000100, "https://scontent.cdninstagram.com/st1.jpg");
        TestServer.story("ST2", "bea", 1700000200, "https://scontent.cdninstagram.com/st2.jpg");
        // User 1001 is the signed-in user and has no story; only the two other users do, so the
        // tray should list two rows.
        SharePrefs.getInstance(RuntimeEnvironment.getApplication()).putString(SharePrefs.USERID, "1001");
        // The home screen is built first; InstaUtility reads the session through it.
        Robolectric.buildActivity(MainActivity.class).setup(); // the home screen InstaUtility reads the session through
        Insta_SearchActivity search = Robolectric.buildActivity(Insta_SearchActivity.class).setup().get();
        // until is the polling helper of Insata_App_MainActivityTest; the adapter is set only
        // after the tray answer has been handled.
        Insata_App_MainActivityTest.until(() -> search.listView.getAdapter() != null);
        assertEquals(2, search.listView.getAdapter().getCount());
        // bea's story has the later timestamp, so she is listed first.
        assertEquals("bea", search.userList.get(0).getUserName());

        // Keeps the tray adapter, so the wait below can tell when the search results put a new one
        // in its place.
        ListAdapter tray = search.listView.getAdapter();
        // "ray" matches only one registered full name, so exactly one row is expected.
        search.searchView.setQuery("ray", false);
        Insata_App_MainActivityTest.until(() -> search.listView.getAdapter() != tray);
        assertEquals(1, search.listView.getAdapter().getCount());
        assertEquals("bob", search.userList.get(0).getUserName());

        // A null view with position 0 runs the list's item click listener the same way a tap on
        // the first row would.
        search.listView.performItemClick(null, 0, 0);
        Intent person = shadowOf(search).getNextStartedActivity();
        assertEquals(Insta_Person_StoryFeed_Main_Activity.class.getName(), person.getComponent().getClassName());
        assertEquals("1002", person.getStringExtra("UserId"));
        // The expected picture URL is the CDN address built from the chosen username.
        assertEquals("https://scontent.cdninstagram.com/bob.jpg", person.getStringExtra("ProfileImage"));
    }

    /** The requests advertise deflate; an answer so encoded reads as its text. */
    @Test
    public void readsADeflatedAnswer() throws Exception {
        String json = "{\"users\": [], \"status\": \"ok\"}";
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        // Closing the DeflaterOutputStream through try-with-resources finishes the compressed
        // stream, so the byte array holds the whole body.
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write(json.getBytes());
        }
        // The anonymous connection supplies only the compressed body and its encoding; connect and
        // disconnect do nothing, so no network is used.
        HttpURLConnection answer = new HttpURLConnection(new URL("https://i.instagram.com/api/v1/users/search?q=a")) {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(deflated.toByteArray());
            }

            public String getContentEncoding() {
                // A content encoding of "deflate" is what must make buildResultString inflate the
                // body before reading it as text.
                return "deflate";
            }

            public void connect() {
            }

            public void disconnect() {
            }

            public boolean usingProxy() {
                return false;
            }
        };
        assertEquals(json, InstaUtility.buildResultString(answer));
    }
}
