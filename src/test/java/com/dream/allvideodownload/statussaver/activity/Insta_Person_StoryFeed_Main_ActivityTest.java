/*
 * Tests the person screen's feed and story tabs against data placed on TestServer. They cover feed
 * paging, pull-to-refresh, select-all download on the visible tab, the two-step back button, an
 * offline scroll to the end of the grid, and a failed download's message. Each test opens the
 * screen with an intent naming user 1001 and looks up both tab fragments in the fragment manager.
 * It then polls with waitFor while the background loads post their results to the main looper.
 * Glide is torn down after every test, so its image loading does not carry over into the next
 * test.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;
import com.dream.allvideodownload.statussaver.util.Utils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.fragment.FeedRefreshListener;
import stubserver.TestServer;

/** The person screen against the replacement server: the user's feed (5 a page) and stories in two tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h400dp")
public class Insta_Person_StoryFeed_Main_ActivityTest {
    /**
     * Prefix of every media URL put on TestServer; the last path segment is the file name a
     * download is expected to be saved under.
     */
    private static final String CDN = "https://scontent.cdninstagram.com/";
    private Insta_Person_StoryFeed_Main_Activity activity;

    @Before
    public void setUp() {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Alternates 10 ms of main-looper time with 10 ms of real sleep, so that posted UI tasks and
     * real background threads both make progress; after 30 seconds the closing assertTrue fails
     * the test if the condition is still false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    private void open() {
        // The extras carry the user id, display name, username and picture; the first test checks
        // that the header shows the Name extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_Person_StoryFeed_Main_Activity.class)
                .putExtra("UserId", "1001").putExtra("Name", "Ann Lee").putExtra("UserName", "ann")
                .putExtra("ProfileImage", CDN + "ann.jpg");
        activity = Robolectric.buildActivity(Insta_Person_StoryFeed_Main_Activity.class, intent).setup().get();
    }

    static <T extends Fragment> T tab(Insta_Person_StoryFeed_Main_Activity activity, Class<T> type) {
        // Returns the first attached fragment of the given class; both tabs must already be
        // attached after setup, and a missing one fails with the class as its message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    @Test
    public void feedLoadsItsNextPageAtTheEndOfTheGridRefreshStartsOverAndStoriesShow() throws Exception {
        // Seven posts with rising timestamps: the first page of five runs from the newest, P6,
        // down to P2, and the second page holds P1 and P0.
        for (int i = 0; i < 7; i++) TestServer.post("P" + i, "ann", 1700000000 + i, CDN + "p" + i + ".jpg");
        TestServer.story("S1", "ann", 1700000100, CDN + "s1.jpg");
        TestServer.story("S2", "ann", 1700000101, CDN + "s2.mp4");
        open();
        assertEquals("Ann Lee", activity.tv_admin_name.getText().toString());
        Insta_App_person_FeedFragment feed = tab(activity, Insta_App_person_FeedFragment.class);
        Insta_App_Person_StoryFragment stories = tab(activity, Insta_App_Person_StoryFragment.class);
        // storyImageList stays null until the stories answer is handled, so a non-null list marks
        // that load as done; the feed must also have stopped its refresh indicator.
        waitFor(() -> feed.feedImageList.size() == 5 && stories.storyImageList != null && !feed.refreshLayout.isRefreshing());
        assertEquals("P6", feed.feedImageList.get(0).getCode());
        // S2 has the later timestamp and comes first, so stories are also listed newest first.
        assertEquals(2, stories.rv_story_data.getAdapter().getItemCount());
        assertEquals("S2", stories.storyImageList.get(0).getCode());

        // Scrolling needs laid-out rows; 2000 px is more than five rows can fill in the 320x400 dp
        // window, so the end of the grid is reached and the next page is requested.
        waitFor(() -> feed.rv_feed_data.getChildCount() > 0);
        feed.rv_feed_data.scrollBy(0, 2000);
        waitFor(() -> feed.feedImageList.size() == 7);
        assertEquals("P0", feed.feedImageList.get(6).getCode());
        assertEquals(7, feed.rv_feed_data.getAdapter().getItemCount());
        // Nothing follows P0, so after the second page the feed must record that no more is
        // available.
        assertFalse(feed.isMoreAvailable);

        // The refresh listener is built directly on the fragment; a refresh must drop all seven
        // items and load only the first page of five again.
        new FeedRefreshListener(feed).onRefresh();
        waitFor(() -> feed.feedImageList.size() == 5);
        assertEquals("P6", feed.feedImageList.get(0).getCode());
    }

    @Test
    public void selectAllDownloadSavesEveryItemOfTheVisibleTabAndBackLeavesSelectModeFirst() throws Exception {
        // The media bodies are 1, 1, 2 and 1 bytes long, so each saved file can be matched by its
        // length.
        TestServer.post("P1", "ann", 1700000000, TestServer.file(CDN + "p1.jpg", new byte[]{1}));
        TestServer.story("S1", "ann", 1700000100, TestServer.file(CDN + "s1.jpg", new byte[]{2}));
        TestServer.story("S2", "ann", 1700000101, TestServer.file(CDN + "s2.mp4", new byte[]{3, 3}));
        TestServer.story("S3", "ann", 1700000102, TestServer.file(CDN + "s3.jpg", new byte[]{4}));
        // The download folders are created before the screen opens; the assertions read the saved
        // files from Utils.RootDirectoryInsta.
        Utils.createFileFolder(RuntimeEnvironment.getApplication());
        open();
        Insta_App_Person_StoryFragment stories = tab(activity, Insta_App_Person_StoryFragment.class);
        waitFor(() -> stories.storyImageList != null && tab(activity, Insta_App_person_FeedFragment.class).feedImageList.size() == 1);
        // Page 1 of the pager is the story tab; select-all covers only the visible tab, which is
        // why the feed's p1.jpg must not be saved.
        activity.insta_main_vp.setCurrentItem(1);
        activity.btn_selectDownload.performClick();
        // Selection mode shows a checkbox on each row; waiting for the third row's checkbox makes
        // sure all three stories are bound before select-all counts them.
        waitFor(() -> stories.rv_story_data.getChildCount() == 3
                && stories.rv_story_data.getChildAt(2).findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        activity.btn_selectall.performClick();
        assertEquals("3 items selected", activity.tv_selecteditems.getText().toString());

        activity.btndownload.performClick();
        // One second of looper time lets the download start and show its progress dialog before
        // the completion toast is polled for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "Download Complete...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, new File(Utils.RootDirectoryInsta, "s1.jpg").length());
        assertEquals(2, new File(Utils.RootDirectoryInsta, "s2.mp4").length());
        assertEquals(1, new File(Utils.RootDirectoryInsta, "s3.jpg").length());
        assertFalse(new File(Utils.RootDirectoryInsta, "p1.jpg").exists());

        // The first back press only leaves selection mode: the header comes back, the download
        // button hides and the count resets. Only the second back press closes the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.btndownload.getVisibility());
        assertEquals(View.VISIBLE, activity.head.getVisibility());
        assertEquals("0 items selected", activity.tv_selecteditems.getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedScrolledToTheEndOfflineHidesTheSpinnerAndLoadsTheNextPageOnceOnline() throws Exception {
        for (int i = 0; i < 7; i++) TestServer.post("P" + i, "ann", 1700000000 + i, CDN + "p" + i + ".jpg");
        open();
        Insta_App_person_FeedFragment feed = tab(activity, Insta_App_person_FeedFragment.class);
        // isMoreAvailable must be true after the first page, or scrolling to the end would not try
        // to load anything.
        waitFor(() -> feed.rv_feed_data.getChildCount() > 0 && feed.isMoreAvailable);
        ConnectivityManager net = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // A null active network makes the screen's connectivity check see no connection.
        shadowOf(net).setActiveNetworkInfo(null);
        feed.rv_feed_data.scrollBy(0, 2000);
        // The offline check runs during the scroll itself, so the toast and the hidden spinner are
        // asserted without waiting.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feed.pb_loadingdata.getVisibility());

        shadowOf(net).setActiveNetworkInfo(online);
        // Scrolling up and then down again reaches the end of the grid a second time, which must
        // retry the page load now that the network is back.
        feed.rv_feed_data.scrollBy(0, -2000);
        feed.rv_feed_data.scrollBy(0, 2000);
        waitFor(() -> feed.feedImageList.size() == 7);
    }

    @Test
    public void storyDownloadThatFailsSaysSoInsteadOfComplete() throws Exception {
        // gone.jpg is never registered as a file, so downloading it gets HTTP 404.
        TestServer.story("S1", "ann", 1700000100, CDN + "gone.jpg");
        open();
        Insta_App_Person_StoryFragment stories = tab(activity, Insta_App_Person_StoryFragment.class);
        waitFor(() -> stories.storyImageList != null);
        activity.insta_main_vp.setCurrentItem(1);
        activity.btn_selectDownload.performClick();
        activity.btn_selectall.performClick();
        activity.btndownload.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The progress dialog closes whether the download succeeds or fails; the toast must then
        // show the server's error instead of the completion message.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server returned HTTP 404"));
    }
}
