/*
 * Covers MyPhotoCreationActivity, which lists the files of the folder named by the Name extra
 * under Download/All Status Saver in a GridView and opens a full-screen pager fragment over them.
 * Storage is reset before each test and Glide torn down after it. Files are written before the
 * activity is built, so they are listed on start. One test walks open, back, share and delete in
 * that order on the same grid; another recreates the activity to show that the pager restores
 * itself from its fragment arguments.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;


import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.TestStorage;
import com.dream.allvideodownload.statussaver.fragment.Creation_Album_FulscreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyPhotoCreationActivityTest {

    @Before
    public void setUp() {
        TestStorage.reset();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Builds a fresh row for the position through the adapter without attaching it to the grid.
     * Clicks on its children still reach the listeners the adapter set.
     */
    static View row(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /**
     * Clicks the latest dialog's positive button, android.R.id.button1, then idles the looper so
     * work posted by the confirmation runs.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsTheFolderOpensThePagerSharesAndDeletes() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Insta_Saver");
        // mkdirs returns false if the folder already exists, so this also checks that
        // TestStorage.reset left nothing behind.
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(folder, "b.jpg").toPath(), new byte[]{2});
        Intent intent = new Intent().putExtra("Name", "Insta_Saver");
        MyPhotoCreationActivity activity = Robolectric.buildActivity(MyPhotoCreationActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.rv_photos);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.no_data.getVisibility());
        // Adapter items are full path strings; their order is read from the adapter rather than
        // assumed.
        String first = (String) grid.getAdapter().getItem(0), second = (String) grid.getAdapter().getItem(1);

        // Opening position 1 should put the pager on index 1 showing the second item's file name.
        row(grid, 1).findViewById(R.id.imageView).performClick();
        shadowOf(getMainLooper()).idle();
        Creation_Album_FulscreenFragment pager = (Creation_Album_FulscreenFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frmgallery);
        assertEquals(View.VISIBLE, activity.frmgallery.getVisibility());
        assertEquals(1, pager.creation_vp.getCurrentItem());
        assertEquals(new File(second).getName(), pager.txtname.getText().toString());
        pager.btn_back.performClick();
        shadowOf(getMainLooper()).idle();
        // The pager's back button removes the fragment but leaves the activity running.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.frmgallery));
        assertFalse(activity.isFinishing());

        row(grid, 1).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The stream Uri sits inside the chooser's EXTRA_INTENT. Its last path segment matching
        // the file name ties the provider Uri to the shared file.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        assertEquals("com.dream.allvideodownload.statussaver.provider", stream.getAuthority());
        assertEquals(new File(second).getName(), stream.getLastPathSegment());

        // Delete asks for confirmation first. Only after confirm does the file vanish, the adapter
        // shrink to the remaining path and the deleted path reach the media scanner.
        row(grid, 0).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(new File(first).exists());
        assertTrue(new File(second).exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(second, grid.getAdapter().getItem(0));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first));
    }

    @Test
    public void anEmptyFolderShowsNoData() {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Facebook_Saver").mkdirs());
        Intent intent = new Intent().putExtra("Name", "Facebook_Saver");
        MyPhotoCreationActivity activity = Robolectric.buildActivity(MyPhotoCreationActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.no_data.getVisibility());
    }

    /**
     * Writes one-byte files into Insta_Saver and returns the started controller so a test can
     * recreate the activity.
     */
    static ActivityController<MyPhotoCreationActivity> album(String... files) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/Insta_Saver");
        assertTrue(folder.mkdirs());
        for (String f : files) Files.write(new File(folder, f).toPath(), new byte[]{1});
        return Robolectric.buildActivity(MyPhotoCreationActivity.class, new Intent().putExtra("Name", "Insta_Saver")).setup();
    }

    @Test
    public void thePagerIsRestoredFromItsArguments() throws Exception {
        ActivityController<MyPhotoCreationActivity> controller = album("a.jpg");
        row(controller.get().findViewById(R.id.rv_photos), 0).findViewById(R.id.imageView).performClick();
        shadowOf(getMainLooper()).idle();
        // Empties the static list so that, after recreate, the pager's file name can only come
        // from the arguments saved with the fragment.
        Creation_Album_FulscreenFragment.strings = new ArrayList<>();
        controller.recreate();
        Creation_Album_FulscreenFragment pager = (Creation_Album_FulscreenFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frmgallery);
        assertEquals("a.jpg", pager.txtname.getText().toString());
    }
}
