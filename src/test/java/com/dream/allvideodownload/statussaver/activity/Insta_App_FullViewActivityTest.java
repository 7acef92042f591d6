/*
 * Tests the full-view screen as the person screen opens it, against TestServer. openFrom() opens
 * the person screen for user 1001, switches to the story tab if asked, and waits until the grid
 * has the cell. It then taps the cell and builds the full view from the intent that was started.
 * The tests cover a multi-item post with one page and dot each and a per-page download, a story
 * list opening at the tapped story, and taps on a post that failed to load.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_ActivityTest.tab;
import static com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_ActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.TestServer;

/** The full view, opened from the person screen's grids as the app opens it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class Insta_App_FullViewActivityTest {
    private static final String CDN = "https://scontent.cdninstagram.com/";
    /**
     * The arrays differ in content and length, so each saved file can be told apart by its size.
     */
    private final byte[] image = {1, 2}, video = {3, 3, 3};

    @Before
    public void setUp() {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Opens the person screen and taps a cell of its feed or story grid; returns the full view that starts. */
    private Insta_App_FullViewActivity openFrom(boolean stories, int cell) throws Exception {
        Intent person = new Intent(RuntimeEnvironment.getApplication(), Insta_Person_StoryFeed_Main_Activity.class).putExtra("UserId", "1001");
        Insta_Person_StoryFeed_Main_Activity activity = Robolectric.buildActivity(Insta_Person_StoryFeed_Main_Activity.class, person).setup().get();
        if (stories) activity.insta_main_vp.setCurrentItem(1);
        RecyclerView grid = stories ? tab(activity, Insta_App_Person_StoryFragment.class).rv_story_data
                : tab(activity, Insta_App_person_FeedFragment.class).rv_feed_data;
        // Waits until the grid has more children than the cell index, so getChildAt(cell) exists.
        waitFor(() -> grid.getChildCount() > cell);
        grid.getChildAt(cell).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Insta_App_FullViewActivity.class, full).setup().get();
    }

    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Insta_Saver/" + name);
    }

    @Test
    public void multiItemPostGivesAPageEachWithDotsAndDownloadSavesThePageShown() throws Exception {
        // The post holds three items: a one-byte image, the two-byte image and the video.
        String id = TestServer.post("CAR1", "ann", 1700000000, TestServer.file(CDN + "c1.jpg", new byte[]{9}),
                TestServer.file(CDN + "c2.jpg", image), TestServer.file(CDN + "c3.mp4", video));
        Insta_App_FullViewActivity full = openFrom(false, 0);
        waitFor(() -> full.vp_instafull.getAdapter() != null);
        assertEquals(3, full.vp_instafull.getAdapter().getCount());
        assertEquals(3, full.Fullscr_Slide_Dot.getChildCount());

        full.vp_instafull.setCurrentItem(1);
        full.btn_download.performClick();
        // Each item of a multi-item post gets a two-digit number: pager index 1 is saved with
        // "02", index 0 would have been "01".
        File second = saved("insta_" + id + "02.png");
        waitFor(() -> second.length() == image.length);
        assertArrayEquals(image, Files.readAllBytes(second.toPath()));
        // Only the page on screen is saved; the first page's file was never written.
        assertFalse(saved("insta_" + id + "01.png").exists());
        full.btn_download.performClick();
        // A second tap on the same page only shows the toast and fetches nothing.
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        full.vp_instafull.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        View page = null;
        // The ViewPager keeps neighbouring pages as children, so the video page is found as the
        // one whose play button is visible.
        for (int i = 0; i < full.vp_instafull.getChildCount(); i++) {
            View each = full.vp_instafull.getChildAt(i);
            if (each.findViewById(R.id.btn_playpause).getVisibility() == View.VISIBLE) page = each;
        }
        page.findViewById(R.id.btn_playpause).performClick();
        VideoView player = page.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player streams the server URL; nothing is saved for playback.
        assertEquals(CDN + "c3.mp4", shadowOf(player).getVideoURIString());
    }

    @Test
    public void storyListOpensAtTheTappedStoryAndDownloadSavesIt() throws Exception {
        TestServer.story("S1", "ann", 1700000100, TestServer.file(CDN + "s1.jpg", image));
        // S2 is older than S1, and the test expects cell 1 of the story grid to be S2.
        String tapped = TestServer.story("S2", "ann", 1700000050, TestServer.file(CDN + "s2.mp4", video));
        Insta_App_FullViewActivity full = openFrom(true, 1);
        assertEquals(2, full.vp_instafull.getAdapter().getCount());
        // The pager opens at the tapped story's index, not at the first.
        assertEquals(1, full.vp_instafull.getCurrentItem());
        full.btn_download.performClick();
        File story = saved("insta_" + tapped + ".mp4");
        waitFor(() -> story.length() == video.length);
    }

    @Test
    public void downloadOrShareBeforeThePostArrivesOrAfterItFailedKeepsTheScreenOpen() throws Exception {
        // No post with this code exists on the server, so the fetch fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Insta_App_FullViewActivity.class)
                .putExtra("Story", "0").putExtra("Code", "GONE1");
        Insta_App_FullViewActivity full = Robolectric.buildActivity(Insta_App_FullViewActivity.class, intent).setup().get();
        full.btn_download.performClick();
        // Waits until the latest dialog has closed after the failure.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        full.btn_share.performClick();
        full.btn_download.performClick();
        assertEquals(null, full.vp_instafull.getAdapter());
        // Download and share after the failure leave the pager without an adapter and do not close
        // the screen.
        assertFalse(full.isFinishing());
    }
}
