/*
 * Tests the album screen, which lists the folders under "Download/All Status Saver" in external
 * storage. Only folders with files appear, each with its item count. Tapping a row opens
 * MyPhotoCreationActivity with the folder name. Deleting a row after confirming empties the folder
 * and refreshes the grid, and the no-data text appears once the grid is empty. The row and confirm
 * helpers come from MyPhotoCreationActivityTest.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Creation_ActivityTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * mkdirs is asserted true, so calling this twice for one name fails. Each file gets one byte,
     * so a folder made with files is never empty.
     */
    static File folder(String name, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/All Status Saver/" + name);
        assertTrue(dir.mkdirs());
        for (String f : files) Files.write(new File(dir, f).toPath(), new byte[]{1});
        return dir;
    }

    @Test
    public void listsNonEmptyAlbumsOpensOneAndDeletesThem() throws Exception {
        // The activity is built only after the files exist, because the folder scan happens during
        // setup.
        File insta = folder("Insta_Saver", "a.jpg", "b.mp4");
        folder("Facebook_Saver");
        File whatsapp = folder("Whatsapp_Saver", "c.jpg");
        Creation_Activity activity = Robolectric.buildActivity(Creation_Activity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        GridView grid = activity.rv_creationdata;
        // Three folders exist, but Facebook_Saver has no files, so only two rows are listed.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
        // The test does not fix the row order, so it looks up the Insta row's index. For example,
        // if item 0 is Whatsapp_Saver, i becomes 1.
        int i = activity.folder_items.get(0).getFoldername().equals("Insta_Saver") ? 0 : 1;
        View row = MyPhotoCreationActivityTest.row(grid, i);
        assertEquals("Insta_Saver", ((TextView) row.findViewById(R.id.albumTitle)).getText().toString());
        // "(2 Items)" counts a.jpg and b.mp4.
        assertEquals("(2 Items)", ((TextView) row.findViewById(R.id.totalImage)).getText().toString());

        row.findViewById(R.id.mcard).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhotoCreationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Insta_Saver", open.getStringExtra("Name"));

        row.findViewById(R.id.imgDelete).performClick();
        MyPhotoCreationActivityTest.confirm();
        // Only the contents are removed: list() still works on the folder and returns zero
        // entries.
        assertEquals(0, insta.list().length);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
        // After the first delete, the Whatsapp row is the only one left, at position 0.
        MyPhotoCreationActivityTest.row(grid, 0).findViewById(R.id.imgDelete).performClick();
        MyPhotoCreationActivityTest.confirm();
        assertEquals(0, whatsapp.list().length);
        assertEquals(0, grid.getAdapter().getCount());
        // The no-data text appears only when the last album is gone.
        assertEquals(View.VISIBLE, activity.tv_no_data.getVisibility());
    }

    @Test
    public void aPlainFileBesideTheAlbumsIsSkipped() throws Exception {
        // note.txt sits in the root beside the album folders. The count of 1 shows that plain
        // files there are not listed as albums.
        File root = folder("Insta_Saver", "a.jpg").getParentFile();
        Files.write(new File(root, "note.txt").toPath(), new byte[]{1});
        Creation_Activity activity = Robolectric.buildActivity(Creation_Activity.class).setup().get();
        assertEquals(1, activity.rv_creationdata.getAdapter().getCount());
        assertEquals(View.GONE, activity.tv_no_data.getVisibility());
    }
}
