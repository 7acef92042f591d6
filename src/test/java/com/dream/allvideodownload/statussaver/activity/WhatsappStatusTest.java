/*
 * Exercises Whatsapp_Main_Activity, whose image and video tabs list the files in
 * WhatsApp/Media/.Statuses, newest modification time first. The main test writes statuses with set
 * timestamps, builds the activity and finds both tab fragments. It then lays out each RecyclerView
 * by hand so view holders exist and their buttons can be clicked. Download, view, share and play
 * run in that order on the same rows, because View appears only after a download has saved the
 * file.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.adapter.WhatsappStatus_Adapter;
import com.dream.allvideodownload.statussaver.fragment.Whatsapp_ImageFragment;
import com.dream.allvideodownload.statussaver.fragment.Whatsapp_VideoFragment;
import com.dream.allvideodownload.statussaver.model.WhatsappStatusModel;
import com.dream.allvideodownload.statussaver.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {

    @Before
    public void setUp() {
        TestStorage.reset();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Writes the file's own name as its content, so a copy can be matched to its source, then sets
     * the modification time that decides list order. The assert catches a failed setLastModified.
     */
    private static void status(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), name.getBytes());
        assertTrue(f.setLastModified(modified));
    }

    /**
     * Finds a tab fragment by type among the activity's fragments, throwing an AssertionError if
     * that tab isn't attached.
     */
    private static <T extends Fragment> T tab(Whatsapp_Main_Activity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reduces models to bare file names so the expected order can be written out literally.
     */
    private static List<String> names(List<WhatsappStatusModel> models) {
        List<String> out = new ArrayList<>();
        for (WhatsappStatusModel m : models) out.add(new File(m.getPath()).getName());
        return out;
    }

    @Test
    public void listsStatusesNewestFirstThenDownloadsViewsSharesAndPlays() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        assertTrue(statuses.mkdirs());
        // Timestamps decide the order, not the dates in the names: images at 3, 2 and 1 million ms
        // list as WA0001, WA0003, WA0002.
        status(statuses, "IMG-20240101-WA0001.jpg", 3_000_000L);
        status(statuses, "IMG-20240103-WA0003.jpg", 2_000_000L);
        status(statuses, "IMG-20240102-WA0002.jpg", 1_000_000L);
        status(statuses, "VID-20240101-WA0001.mp4", 2_000_000L);
        status(statuses, "VID-20240102-WA0002.mp4", 4_000_000L);
        // .nomedia carries the newest timestamp yet appears in neither list below.
        status(statuses, ".nomedia", 5_000_000L);

        Whatsapp_Main_Activity activity = Robolectric.buildActivity(Whatsapp_Main_Activity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        Whatsapp_ImageFragment images = tab(activity, Whatsapp_ImageFragment.class);
        Whatsapp_VideoFragment videos = tab(activity, Whatsapp_VideoFragment.class);
        assertEquals(List.of("IMG-20240101-WA0001.jpg", "IMG-20240103-WA0003.jpg", "IMG-20240102-WA0002.jpg"), names(images.statusList));
        // 4 million ms beats 2 million ms, so VID WA0002 precedes VID WA0001.
        assertEquals(List.of("VID-20240102-WA0002.mp4", "VID-20240101-WA0001.mp4"), names(videos.statusList));
        assertEquals(View.GONE, images.txtnodata.getVisibility());

        // Download the newest image: the adapter copies it and drops the first 12 characters of its name.
        RecyclerView rv = images.rv_status;
        // Measuring and laying out in a 1080 by 1920 frame makes the RecyclerView create holders;
        // without this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        WhatsappStatus_Adapter.ViewHolder row = (WhatsappStatus_Adapter.ViewHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.tv_view.getVisibility());
        row.tv_download.performClick();
        // IMG-20240101-WA0001.jpg without IMG-20240101 becomes -WA0001.jpg inside
        // RootDirectoryWhatsappShow.
        File saved = new File(Utils.RootDirectoryWhatsappShow + "/", "-WA0001.jpg");
        assertTrue(saved.getPath(), saved.isFile());
        // Content equal to the source's name proves the bytes came from that status.
        assertEquals("IMG-20240101-WA0001.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertEquals(View.VISIBLE, row.tv_view.getVisibility());
        assertEquals(View.GONE, row.tv_download.getVisibility());
        // Rebinding the row still offers View; View shows the saved image in a dialog.
        rv.getAdapter().notifyItemChanged(0);
        // A second layout rebinds the changed item. The holder is fetched again because the
        // earlier one may have been replaced.
        rv.layout(0, 0, 1080, 1920);
        row = (WhatsappStatus_Adapter.ViewHolder) rv.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.tv_view.getVisibility());
        row.tv_view.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wpimg) != null);

        // Share sends the status itself through the app's FileProvider.
        row.tv_share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // The path ends with the status's original location, so sharing uses the status itself,
        // not the saved copy.
        assertTrue(stream.getPath().endsWith("/WhatsApp/Media/.Statuses/IMG-20240101-WA0001.jpg"));

        // A video row's play button opens the video viewer on the status.
        RecyclerView vrv = videos.rv_status;
        vrv.measure(0, 0);
        vrv.layout(0, 0, 1080, 1920);
        // Position 0 of the video tab is VID-20240102-WA0002.mp4, the newest video.
        WhatsappStatus_Adapter.ViewHolder vrow = (WhatsappStatus_Adapter.ViewHolder) vrv.findViewHolderForAdapterPosition(0);
        vrow.btn_play_what.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_View_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(videos.statusList.get(0).getPath(), play.getStringExtra("path"));

        activity.btn_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsWithNoStatusesSaySo() {
        // No statuses are written in this test, so both tabs find nothing to list.
        Whatsapp_Main_Activity activity = Robolectric.buildActivity(Whatsapp_Main_Activity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab(activity, Whatsapp_ImageFragment.class).txtnodata.getVisibility());
        assertEquals(View.VISIBLE, tab(activity, Whatsapp_VideoFragment.class).txtnodata.getVisibility());
    }
}
