/*
 * Drives the link screen and its downloads tab as a user would, against posts and media files
 * placed on TestServer. A link typed or found on the clipboard must save every media item of the
 * post into Utils.RootDirectoryInsta, register each file with the media scanner and show the last
 * item on the result card. Posts whose files are all present only toast, and a missing media file
 * reports the HTTP error. Other tests cover leaving the screen mid-download, the downloads grid
 * with share, viewer and delete, login and logout from the login row, the help slider and the
 * open-app button. Every test starts from cleared server data and reset storage.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;
import com.dream.allvideodownload.statussaver.fragment.Instagram_Download_Fragment;
import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.dream.allvideodownload.statussaver.util.Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.TestServer;

/** The Instagram link screen and its downloads tab, driven as a new user would, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class InstagramMainActivityTest {
    /**
     * Prefix of the media URLs; the last segment is the name each file is saved as and shown on
     * the result card.
     */
    private static final String CDN = "https://scontent.cdninstagram.com/ann/";
    private Instagram_Main_Activity activity;
    /**
     * The download folder, taken from Utils.RootDirectoryInsta after TestStorage.reset has run.
     */
    private File saver;

    @Before
    public void setUp() {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestStorage.reset();
        saver = new File(Utils.RootDirectoryInsta);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void linksDownloadPhotoVideoAndThreeItemPostsIntoInstaSaver() throws Exception {
        String photo = TestServer.file(CDN + "photo.jpg", new byte[]{1, 2, 3});
        TestServer.post("PHOTO1", "ann", 1700000000, photo);
        TestServer.post("VIDEO1", "ann", 1700000001, TestServer.file(CDN + "clip.mp4", new byte[]{4, 5}));
        // Three items in one post: all three must be saved, and the card then shows the last one,
        // s3.jpg.
        TestServer.post("THREE1", "ann", 1700000002, TestServer.file(CDN + "s1.jpg", new byte[]{6}),
                TestServer.file(CDN + "s2.mp4", new byte[]{7}), TestServer.file(CDN + "s3.jpg", new byte[]{8}));
        open();

        // The query string after the post code must not change which post is looked up.
        download("https://www.instagram.com/p/PHOTO1/?igshid=abc", "photo.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(saver, "photo.jpg").toPath()));
        // Each saved file must be handed to the media scanner by its full path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(saver, "photo.jpg").getPath()));
        assertShared("image/*");

        download("https://www.instagram.com/p/VIDEO1/", "clip.mp4");
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(saver, "clip.mp4").toPath()));
        assertShared("video/mp4");

        download("https://www.instagram.com/p/THREE1/", "s3.jpg");
        // Five files in all: the photo, the clip and the three items of THREE1.
        assertEquals(5, saver.list().length);

        // Asking again for a post whose files all exist must add nothing and only show a toast.
        type("https://www.instagram.com/p/PHOTO1/");
        waitFor(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // This class's waitFor returns quietly on timeout, so the toast is asserted again to fail
        // the test.
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(5, saver.list().length);
    }

    @Test
    public void aNewPhotoPostAfterAnAlreadySavedMultiItemPostDownloadsItsPhotos() throws Exception {
        TestServer.post("MIXED1", "ann", 1700000002, TestServer.file(CDN + "s1.jpg", new byte[]{6}),
                TestServer.file(CDN + "s2.mp4", new byte[]{7}));
        TestServer.post("TWO1", "ann", 1700000003, TestServer.file(CDN + "t1.jpg", new byte[]{8}),
                TestServer.file(CDN + "t2.jpg", new byte[]{9}));
        open();
        // Both items of MIXED1 get saved, and the card shows the last one, s2.mp4.
        download("https://www.instagram.com/p/MIXED1/", "s2.mp4");
        type("https://www.instagram.com/p/MIXED1/");
        waitFor(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        // TWO1 has no file in common with MIXED1, so its two photos must still be downloaded even
        // though MIXED1 was reported as already saved.
        download("https://www.instagram.com/p/TWO1/", "t2.jpg");
        assertArrayEquals(new byte[]{8}, Files.readAllBytes(new File(saver, "t1.jpg").toPath()));
        // Four files: two from each post.
        assertEquals(4, saver.list().length);
    }

    @Test
    public void aSavedLastItemDoesNotStopTheUnsavedItemsBeforeIt() throws Exception {
        TestServer.post("MIXED1", "ann", 1700000002, TestServer.file(CDN + "s1.jpg", new byte[]{6}),
                TestServer.file(CDN + "s2.mp4", new byte[]{7}));
        TestServer.post("TWO1", "ann", 1700000003, TestServer.file(CDN + "t1.jpg", new byte[]{8}),
                TestServer.file(CDN + "t2.jpg", new byte[]{9}));
        open();
        download("https://www.instagram.com/p/MIXED1/", "s2.mp4");
        download("https://www.instagram.com/p/TWO1/", "t2.jpg");
        // Removing the first item of each post leaves only its last item on disk.
        new File(saver, "s1.jpg").delete();
        new File(saver, "t1.jpg").delete();

        // The post counts as saved only when every item exists, so the missing first item is
        // fetched again even though the last one is on disk.
        download("https://www.instagram.com/p/MIXED1/", "s1.jpg");
        assertArrayEquals(new byte[]{6}, Files.readAllBytes(new File(saver, "s1.jpg").toPath()));
        download("https://www.instagram.com/p/TWO1/", "t1.jpg");
        assertArrayEquals(new byte[]{8}, Files.readAllBytes(new File(saver, "t1.jpg").toPath()));
    }

    @Test
    public void aMediaFileTheServerDoesNotHaveIsReported() {
        TestServer.post("PHOTO1", "ann", 1700000000, TestServer.file(CDN + "photo.jpg", new byte[]{1}));
        // gone.jpg has no file on TestServer, so its download gets HTTP 404.
        TestServer.post("GONE1", "ann", 1700000001, CDN + "gone.jpg");
        open();
        download("https://www.instagram.com/p/PHOTO1/", "photo.jpg");
        type("https://www.instagram.com/p/GONE1/");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server returned HTTP 404"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Server returned HTTP 404"));
        // A failed download must not leave a file behind.
        assertFalse(new File(saver, "gone.jpg").exists());
    }

    @Test
    public void leavingTheScreenWhileADownloadRunsDoesNotCrash() throws Exception {
        TestServer.post("PHOTO1", "ann", 1700000000, TestServer.file(CDN + "photo.jpg", new byte[]{1}));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", ""));
        ActivityController<Instagram_Main_Activity> screen = Robolectric.buildActivity(Instagram_Main_Activity.class).setup();
        activity = screen.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); // the clipboard check of the opening
        type("https://www.instagram.com/p/PHOTO1/");
        // The link page is the first fragment in the manager.
        Instagram_data_Fragment page = (Instagram_data_Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Stops once the progress dialog shows, so the download is still running when the screen
        // is torn down; gives up after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !page.progressDialog.isShowing() && System.currentTimeMillis() < end; ) {
            if (shadowOf(getMainLooper()).isIdle()) Thread.sleep(5); // one task at a time: the task's result waits
            else shadowOf(getMainLooper()).runOneTask();
        }
        // Takes the screen through pause, stop and destroy while the task still runs; its later
        // result must not crash on the destroyed activity.
        screen.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000; // the task finishes and reports
        // The condition only becomes true once the second has passed, so this waitFor simply runs
        // the looper for one second.
        waitFor(() -> System.currentTimeMillis() > end);
        // The file must still be written after the screen is gone.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(saver, "photo.jpg").toPath()));
    }

    @Test
    public void downloadsTabMadeVisibleBeforeItsViewExistsDoesNotCrash() {
        // as a pager does for its first primary page before it creates the page's view
        new Instagram_Download_Fragment().setUserVisibleHint(true);
    }

    @Test
    public void emptyNonUrlAndForeignLinksGetTheirMessages() {
        open();
        // Each bad input has its own message: empty text, text that is not a link, and a link to a
        // host other than the expected one.
        type("");
        assertEquals("Enter a URL", ShadowToast.getTextOfLatestToast());
        type("not a link");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());
        // The reset stops the last assertion from passing on the toast left by the previous input,
        // which had the same text.
        ShadowToast.reset();
        type("https://www.example.com/p/PHOTO1/");
        assertEquals("Enter a valid URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramLinkOnTheClipboardDownloadsOnOpen() {
        TestServer.post("PHOTO1", "ann", 1700000000, TestServer.file(CDN + "photo.jpg", new byte[]{1}));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/PHOTO1/"));
        open();
        waitFor(() -> new File(saver, "photo.jpg").exists() && "photo.jpg".equals(text(R.id.name)));
        assertEquals("photo.jpg", text(R.id.name));
    }

    @Test
    public void downloadsTabListsNewestFirstSharesOpensThePagerAndDeletesAfterYes() throws Exception {
        saver.mkdirs();
        String[] names = {"old.jpg", "mid.jpg", "new.mp4"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(saver, names[i]);
            Files.write(file.toPath(), new byte[]{1});
            // The modified times are one second apart in array order, so new.mp4 is the newest
            // file and old.jpg the oldest.
            file.setLastModified(1700000000000L + i * 1000);
        }
        open();
        ((TabLayout) activity.findViewById(R.id.tablay)).getTabAt(1).select();
        // Idling lets the tab switch finish, so the downloads grid is built and bound.
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rvdownload);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("new.mp4", new File(((Insta_Download_Adapter) grid.getAdapter()).strings.get(0)).getName());

        row(grid, 0).findViewById(R.id.btn_share).performClick();
        // Share from a row must start a chooser rather than one target app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Tapping a row opens a dialog with a pager placed at the tapped position, here 0 for the
        // newest file.
        row(grid, 0).performClick();
        shadowOf(getMainLooper()).idle();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vp);
        assertEquals(0, pager.getCurrentItem());
        View page = null; // the pager holds its neighbour page too: take the video's
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only a video page shows the play button, which is how the video's page is told apart
            // from its neighbour.
            if (pager.getChildAt(i).findViewById(R.id.playbtn).getVisibility() == View.VISIBLE) page = pager.getChildAt(i);
        }
        page.findViewById(R.id.rrmain).performClick();
        // The video player start is read from the application's shadow, not the activity's, and
        // must carry the file's path.
        Intent play = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Video_View_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(saver, "new.mp4").getPath(), play.getStringExtra("path"));
        ShadowDialog.getLatestDialog().dismiss();

        // Row 2 is the oldest file; delete asks first, and only the positive button removes both
        // the file and its row.
        row(grid, 2).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(saver, "old.jpg").exists());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void loginRowOpensLoginAndOffersLogoutOnceLoggedIn() {
        open();
        activity.findViewById(R.id.RLLoginInstagram).performClick();
        // The login screen is started for a result, so the activity reacts when it returns.
        Intent login = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Insta_LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login flag and session id are stored before the result comes back, since the switch
        // and the login text are expected to follow them.
        SharePrefs.getInstance(activity).putBoolean(SharePrefs.ISINSTALOGIN, true);
        SharePrefs.getInstance(activity).putString(SharePrefs.SESSIONID, "s1");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(((Switch) activity.findViewById(R.id.SwitchLogin)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.tvLogin).getVisibility());

        // Once logged in, the same row offers a logout; confirming it must clear the flag and the
        // session id, turn the switch off and show the login text again.
        activity.findViewById(R.id.RLLoginInstagram).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN));
        assertEquals("", SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID));
        assertFalse(((Switch) activity.findViewById(R.id.SwitchLogin)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogin).getVisibility());
    }

    @Test
    public void infoShowsTheHelpSliderAndOpenInstagramOpensTheAppOrTheInAppHome() {
        open();
        activity.findViewById(R.id.btn_info).performClick();
        ViewPager slider = ShadowDialog.getLatestDialog().findViewById(R.id.image_slider);
        // The help slider has four pages.
        assertEquals(4, slider.getAdapter().getCount());

        // A launcher entry for the app's package makes it look installed, so while not logged in
        // the button must start that app.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.instagram.android";
        app.activityInfo.name = "com.instagram.mainactivity.MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), app);
        activity.findViewById(R.id.btn_openinsta).performClick();
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Once logged in, the button opens the in-app home screen instead, even though the app is
        // installed.
        SharePrefs.getInstance(activity).putBoolean(SharePrefs.ISINSTALOGIN, true);
        activity.findViewById(R.id.btn_openinsta).performClick();
        assertEquals(Insata_App_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void open() {
        activity = Robolectric.buildActivity(Instagram_Main_Activity.class).setup().get();
        // Idling after setup runs the tasks posted while opening, such as the clipboard check.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Fills the link field and presses the button, as a user pasting a link would.
     */
    private void type(String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    /**
     * Waits until the result card is visible with the expected name; for a post with several items
     * this is the last item's file name.
     */
    private void download(String link, String shownName) {
        type(link);
        waitFor(() -> shownName.equals(text(R.id.name)) && activity.findViewById(R.id.doenloadedcard).isShown());
        assertEquals(shownName, text(R.id.name));
    }

    /**
     * The share button starts a chooser; its EXTRA_INTENT must carry the expected MIME type and a
     * stream to the file.
     */
    private void assertShared(String type) {
        activity.findViewById(R.id.shareimg).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * pass only rows the grid is showing.
     */
    private static View row(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs 20 ms of looper time and 20 ms of real sleep per turn for up to 10 seconds. Unlike the
     * person screen's version it does not assert at the end, so callers check the condition
     * themselves.
     */
    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

}
