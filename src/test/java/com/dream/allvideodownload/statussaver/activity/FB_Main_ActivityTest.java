/*
 * Drives the Facebook download screen and its downloads tab against TestServer, starting from
 * empty storage. open() builds the activity, advances the main looper and returns the link-entry
 * fragment. download() types a link and taps the button. awaitToast() polls until the page fetch
 * and the download, which run on their own threads, report back. downloadsTab() switches the pager
 * and lays out the grid so its rows exist. The tests cover saving, leaving mid-download, files
 * already saved, pages without a video, bad links, a link on the clipboard, the order of the
 * downloads tab with its pager, share and delete, and the info, open-Facebook and gallery buttons.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.ImageSlider;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;
import com.dream.allvideodownload.statussaver.fragment.Fb_Download_Fragment;
import com.dream.allvideodownload.statussaver.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.TestServer;

/** The Facebook screen as a new user meets it, against the replacement server (stubserver). */
@RunWith(RobolectricTestRunner.class)
public class FB_Main_ActivityTest {
    /**
     * 150,000 bytes, mostly zero. setUp marks the first and last bytes, so a truncated or shifted
     * copy fails the byte comparison.
     */
    private final byte[] video = new byte[150_000];
    private File folder;
    private FB_Main_Activity activity;
    private ActivityController<FB_Main_Activity> controller;

    @Before
    public void setUp() throws Exception {
        // Forgets whatever earlier tests registered on the server.
        TestServer.clear();
        video[0] = 1;
        video[video.length - 1] = 2;
        // Must run before RootDirectoryFacebook is read, or folder would still point at the first
        // test's storage.
        TestStorage.reset();
        folder = new File(Utils.RootDirectoryFacebook);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private FB_Data_Fragment open() {
        controller = Robolectric.buildActivity(FB_Main_Activity.class).setup();
        activity = controller.get();
        // Advances the main looper clock by 300 ms, running anything the screen posted within that
        // time before the tab is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return tab(FB_Data_Fragment.class);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Returns the first attached fragment of the given type, and fails with the type in the
        // message if none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private static void download(FB_Data_Fragment page, String link) {
        page.et_text.setText(link);
        page.login_btn1.performClick();
    }

    /** Idles the main looper until the toast shows; the page fetch and the download run on their own threads. */
    private static void awaitToast(String text) throws InterruptedException {
        // The deadline is 30 s of real time. Each pass idles 50 ms of looper time and sleeps 20 ms
        // so background threads can progress. Only the latest toast is compared, so a toast with
        // the same text left from earlier in the test would end the wait at once.
        for (long end = System.currentTimeMillis() + 30_000; !text.equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(20)) {
            assertTrue("no toast " + text, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private RecyclerView downloadsTab() {
        // Page 1 is the downloads tab. Idling lets its fragment build its list.
        activity.fbvp.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = tab(Fb_Download_Fragment.class).rvfb;
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // it, findViewHolderForAdapterPosition finds no holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void downloadsAVideoFromItsPageAndListsItInTheDownloadsTab() throws Exception {
        FB_Data_Fragment page = open();
        download(page, TestServer.facebookVideo("1234567", video));
        awaitToast("Download Complete");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(video, Files.readAllBytes(saved[0].toPath()));
        // The dialog keeps its last message, which shows that progress reached 100% before it was
        // dismissed.
        assertEquals("Downloading.... 100%", shadowOf(page.progressDialog).getMessage().toString());
        assertFalse(page.progressDialog.isShowing());
        assertEquals(View.VISIBLE, page.llfbvideo.getVisibility());
        assertEquals(saved[0].getName(), page.textname.getText().toString());

        page.shareimages.performClick();
        // Sharing starts a chooser; the real send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/Facebook_Saver/" + saved[0].getName()));
        page.playicon.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_View_Activity.class.getName(), play.getComponent().getClassName());
        // Playing passes the saved file's path, not the web link, to Video_View_Activity.
        assertEquals(saved[0].getPath(), play.getStringExtra("path"));

        assertEquals(1, downloadsTab().getAdapter().getItemCount());
        assertEquals(View.GONE, tab(Fb_Download_Fragment.class).txtnodata.getVisibility());
    }

    @Test
    public void leavingTheScreenWhileTheVideoDownloadsStillSavesIt() throws Exception {
        FB_Data_Fragment page = open();
        download(page, TestServer.facebookVideo("5150", video));
        // The dialog is cancelled and the activity destroyed before the download finishes; the
        // file must still be written in full and the toast still shown.
        page.progressDialog.cancel();
        controller.pause().stop().destroy();
        awaitToast("Download Complete");
        assertArrayEquals(video, Files.readAllBytes(folder.listFiles()[0].toPath()));
    }

    @Test
    public void aVideoAlreadySavedIsReportedNotFetchedAgain() throws Exception {
        String link = TestServer.facebookVideo("777", video);
        FB_Data_Fragment page = open();
        // The name comes from the page's own getFilenameFromURL, so the one-byte file sits exactly
        // where the download of id 777 would write.
        File saved = new File(folder, page.getFilenameFromURL("https://video.xx.fbcdn.net/777.mp4"));
        Files.write(saved.toPath(), new byte[]{9});

        download(page, link);
        awaitToast("Already Downloaded");
        // The content is still the single byte 9, so the existing file was not overwritten.
        assertArrayEquals(new byte[]{9}, Files.readAllBytes(saved.toPath()));
        assertFalse(page.progressDialog.isShowing());
    }

    @Test
    public void aPageWithoutAVideoSaysSomethingWentWrong() throws Exception {
        FB_Data_Fragment page = open();
        // A page with an empty head carries no video for the screen to find.
        download(page, TestServer.file("https://www.facebook.com/help/about.html", "<html><head></head></html>".getBytes()));
        awaitToast("Something went wrong");
        assertFalse(page.progressDialog.isShowing());
        assertEquals(0, folder.list().length);
    }

    @Test
    public void wrongLinksGetTheirMessages() {
        FB_Data_Fragment page = open();
        // An empty field gets "Enter a URL". Text that is not a link, and a link to another site,
        // both get "Enter a valid URL".
        String[][] cases = {{"", "Enter a URL"}, {"not a link", "Enter a valid URL"}, {"https://www.example.com/videos/1", "Enter a valid URL"}};
        for (String[] c : cases) {
            download(page, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Still null after all three attempts, which shows that rejected links never create the
        // progress dialog.
        assertNull(page.progressDialog);
    }

    @Test
    public void aFacebookLinkOnTheClipboardStartsTheDownloadWhenTheScreenOpens() throws Exception {
        String link = TestServer.facebookVideo("4242", video);
        ClipboardManager clipboard = (ClipboardManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Set before the screen opens, because the clipboard is read when the screen starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));

        FB_Data_Fragment page = open();
        awaitToast("Download Complete");
        // The link from the clipboard is also copied into the text field.
        assertEquals(link, page.et_text.getText().toString());
        assertEquals(1, folder.list().length);
    }

    @Test
    public void downloadsTabListsNewestFirstOpensThePagerAtATapSharesAndDeletes() throws Exception {
        assertTrue(folder.mkdirs());
        // Listed newest first, this order differs from the name order, so sorting by name would
        // fail the check.
        List<String> newestFirst = List.of("4.mp4", "2.mp4", "3.mp4", "1.mp4");
        for (int i = 0; i < 4; i++) {
            File file = new File(folder, newestFirst.get(i));
            Files.write(file.toPath(), video);
            // File i gets a time of 4,000,000 minus i times 1,000,000 ms: 4.mp4 gets 4,000,000,
            // 2.mp4 gets 3,000,000, 3.mp4 gets 2,000,000 and 1.mp4 gets 1,000,000.
            assertTrue(file.setLastModified(4_000_000L - i * 1_000_000L));
        }
        open();
        RecyclerView grid = downloadsTab();
        List<String> listed = ((Insta_Download_Adapter) grid.getAdapter()).strings;
        assertEquals(newestFirst, listed.stream().map(p -> new File(p).getName()).collect(Collectors.toList()));

        // Tapping position 1 opens a dialog whose pager holds all four files and starts at the
        // tapped one.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is the newest file, 4.mp4, so share and delete both act on it.
        row.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith("/Facebook_Saver/4.mp4"));
        row.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posted, so the file is gone and the list shrinks before the
        // checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(new File(folder, "4.mp4").exists());
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void infoShowsTheHelpSliderAndTheButtonsOpenFacebookAndTheGallery() throws Exception {
        FB_Data_Fragment page = open();
        activity.btn_info.performClick();
        ImageSlider slider = ShadowDialog.getLatestDialog().findViewById(R.id.image_slider);
        // The help slider holds four slides.
        assertEquals(4, slider.getAdapter().getCount());

        activity.btn_openfb.performClick();
        // With no Facebook app installed, tapping the button only shows the toast.
        assertEquals("No app found", ShadowToast.getTextOfLatestToast());
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the Facebook package lets the second tap find the
        // app and start that exact component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, launcher);
        activity.btn_openfb.performClick();
        assertEquals(facebook, shadowOf(activity).getNextStartedActivity().getComponent());

        page.btngallery.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhotoCreationActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery button opens the album viewer on the Facebook folder by name.
        assertEquals("Facebook_Saver", gallery.getStringExtra("Name"));
    }
}
