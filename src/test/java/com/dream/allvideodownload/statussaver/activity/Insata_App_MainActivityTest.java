/*
 * Tests the Instagram home screen for a user already logged in, set up in SharePrefs as the login
 * screen leaves it. TestServer holds two users, one story and seven posts. until() polls with a
 * time limit while idling the main looper, because requests finish on other threads. row() scrolls
 * a list so the row is bound. click() taps a view and returns the activity it started. The tests
 * cover the story tray, paging and refreshing the timeline, a failed tray request, the screens
 * that taps open, and download, share and repost of the saved file.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Insata_App_MainActivityTest {
    Insata_App_MainActivity home;
    String video;

    /**
     * Waits at most 20 s, idling the looper every 50 ms. It does not fail on timeout: it idles
     * once more and returns, and the next assertion reports the failure.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A logged-in user (as Insta_LoginActivity leaves it), one story of bob's and 7 posts (two timeline pages), the newest a video. */
    @Before
    public void open() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestServer.user("bob", 1002, "Bob Ray");
        TestServer.story("ST1", "bob", 1700000100, "https://scontent.cdninstagram.com/st1.jpg");
        // Six image posts at times base+1 to base+6; the video post added next, at base+7, is the
        // newest.
        for (int i = 1; i <= 6; i++) TestServer.post("P" + i, "ann", 1700000000 + i, "https://scontent.cdninstagram.com/p" + i + ".jpg");
        // The value post returns is kept, because it forms the saved file's name in the download
        // test.
        video = TestServer.post("P7", "bob", 1700000007, TestServer.file("https://scontent.cdninstagram.com/v7.mp4", "video".getBytes()));
        SharePrefs prefs = SharePrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean(SharePrefs.ISINSTALOGIN, true);
        prefs.putString(SharePrefs.USERID, "1001");
        prefs.putString(SharePrefs.SESSIONID, "1001%3Ax");
        prefs.putString(SharePrefs.FULLNAME, "Ann Lee");
        prefs.putString(SharePrefs.USERNAME, "ann");
        // Granting storage permissions up front lets downloads run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(Insata_App_MainActivity.class).setup().get();
        // Every test starts with at least the first timeline page loaded.
        until(() -> home.timelineListAll.size() > 0);
    }

    @After
    public void close() {
        Glide.tearDown();
    }

    View row(RecyclerView list, int position) {
        // Scrolling and idling make sure the row at that position has a bound view holder.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Intent click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheTrayAndPagesTheTimelineAndStartsOverOnRefresh() throws Exception {
        assertEquals("Ann Lee", home.tv_username.getText().toString());
        assertEquals(1, home.rv_userlists.getAdapter().getItemCount());
        assertEquals("bob", ((TextView) row(home.rv_userlists, 0).findViewById(R.id.tv_user_name)).getText().toString());
        // Seven posts split into pages: the first page shows 5, newest first.
        assertEquals(5, home.rv_user_posts.getAdapter().getItemCount());
        assertEquals("P7", home.timelineListAll.get(0).getCode());

        // Scrolling far past the end reaches the bottom and triggers loading the next page.
        home.rv_user_posts.scrollBy(0, 100000); // to the end: the next page
        until(() -> home.timelineListAll.size() > 5);
        assertEquals(7, home.rv_user_posts.getAdapter().getItemCount());
        // Index 6 is the oldest post, and no further page is announced.
        assertEquals("P1", home.timelineListAll.get(6).getCode());
        assertFalse(home.isMoreAvailable);

        // A new post at base+10 becomes the newest. A refresh must start over from the first page,
        // so the list drops back to 5 items with P8 at the top.
        TestServer.post("P8", "ann", 1700000010, "https://scontent.cdninstagram.com/p8.jpg");
        refresh();
        until(() -> home.timelineListAll.get(0).getCode().equals("P8"));
        assertEquals(5, home.timelineListAll.size());
    }

    /** What a pull on the list does: the spinner shows and the listener runs. */
    void refresh() throws Exception {
        // The listener is private and a swipe gesture is hard to fake, so the test calls it
        // directly after turning the spinner on, as a pull does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        home.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
    }

    @Test
    public void aFailedStoriesRequestStillLoadsTheTimelineAndStopsTheSpinner() throws Exception {
        TestServer.story("ST2", "zed", 1700000200, "https://scontent.cdninstagram.com/st2.jpg"); // no such user: the tray answers 500
        TestServer.post("P8", "ann", 1700000010, "https://scontent.cdninstagram.com/p8.jpg");
        refresh();
        until(() -> home.timelineListAll.get(0).getCode().equals("P8"));
        assertEquals("P8", home.timelineListAll.get(0).getCode());
        // Even though the tray request failed, the timeline reloads and the spinner is turned off.
        assertFalse(home.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void trayUsersPostsAndSearchOpenTheirScreens() {
        Intent person = click(row(home.rv_userlists, 0));
        assertEquals(Insta_Person_StoryFeed_Main_Activity.class.getName(), person.getComponent().getClassName());
        assertEquals("1002", person.getStringExtra("UserId"));
        // Row 0 is the video post by the second user, so tapping its header opens that user's
        // screen by user name.
        person = click(row(home.rv_user_posts, 0).findViewById(R.id.ll_post_user));
        assertEquals(Insta_Person_StoryFeed_Main_Activity.class.getName(), person.getComponent().getClassName());
        assertEquals("bob", person.getStringExtra("UserName"));
        // Tapping the image opens the full view with the post's code.
        Intent full = click(row(home.rv_user_posts, 0).findViewById(R.id.img_post));
        assertEquals(Insta_App_FullViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("P7", full.getStringExtra("Code"));

        assertEquals(Insta_SearchActivity.class.getName(), click(home.btn_search).getComponent().getClassName());
        SharePrefs.getInstance(home).putBoolean(SharePrefs.ISINSTALOGIN, false);
        // With the login flag cleared, search leads to the login screen instead.
        assertEquals(Insta_LoginActivity.class.getName(), click(home.btn_search).getComponent().getClassName());
    }

    @Test
    public void downloadSavesThePostThenShareAndRepostHandOnTheSavedFile() throws Exception {
        // Saved as "insta_" plus the id that post returned, with .mp4 because the post is a video.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Insta_Saver/insta_" + video + ".mp4");

        row(home.rv_user_posts, 0).findViewById(R.id.btn_download).performClick();
        until(saved::isFile);
        // The download dialog lives in the instagram_module Utils; waiting until it closes means
        // the whole save has ended.
        until(() -> !Utils.progressDialog.isShowing());
        assertEquals("video", new String(Files.readAllBytes(saved.toPath())));
        // The expected URI comes from FileProvider with the app's package name plus ".provider" as
        // authority.
        Uri shared = FileProvider.getUriForFile(home, home.getPackageName() + ".provider", saved); // content://, which other apps can open

        row(home.rv_user_posts, 0).findViewById(R.id.btn_share).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shared, send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(home.rv_user_posts, 0).findViewById(R.id.btn_repost).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent repost = shadowOf(home).getNextStartedActivity();
        // Repost targets the Instagram app's package directly, with the same content URI.
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals(shared, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        // Share of a post not saved yet downloads it first, then shares it.
        assertTrue(saved.delete());
        // The saved file was deleted just before, so this tap has to download it again before the
        // chooser appears.
        row(home.rv_user_posts, 0).findViewById(R.id.btn_share).performClick();
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("video", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }
}
