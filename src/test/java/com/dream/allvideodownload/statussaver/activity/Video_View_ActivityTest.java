/*
 * Tests Video_View_Activity with a local file given as the path extra and with a post fetched from
 * the test server by its code extra. The local test fires the prepared callback by hand and
 * attaches the activity's private mediaControls to the view, so the back-press handling has
 * visible controls to hide. The fetch tests idle the main looper for up to 20 seconds while the
 * post is fetched. They then check either the resulting video URI or the closed progress dialog
 * and its error toast.
 */
package com.dream.allvideodownload.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dream.allvideodownload.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import stubserver.TestServer;

@RunWith(RobolectricTestRunner.class)
public class Video_View_ActivityTest {

    @Test
    public void playsALocalFileAndBackHidesTheControlsThenCloses() {
        String path = "/storage/emulated/0/Download/All Status Saver/Insta_Saver/clip.mp4";
        Intent intent = new Intent().putExtra("abc", "xyz").putExtra("path", path);
        Video_View_Activity activity = Robolectric.buildActivity(Video_View_Activity.class, intent).setup().get();
        VideoView view = activity.findViewById(R.id.videoview);
        ShadowVideoView video = shadowOf(view);
        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.tv_vidname)).getText().toString());
        assertEquals(path, video.getVideoURIString());
        // The listener is called with a null player, so the test relies on it starting playback
        // without using its argument.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        MediaController controls = ReflectionHelpers.getField(activity, "mediaControls");
        controls.setMediaPlayer(view); // as VideoView does once its player has opened the file
        controls.setAnchorView(view);
        controls.show(0);
        assertTrue(controls.isShown());
        // The first back press only hides the showing controls; the second stops playback and
        // finishes.
        activity.onBackPressed();
        assertFalse(controls.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsTheVideoOfAPostFetchedByItsCode() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        // file returns the address the bytes are served under. That address is both the post's
        // media and the expected video URI.
        String mp4 = TestServer.file("https://scontent.cdninstagram.com/v/clip.mp4", new byte[]{1});
        TestServer.post("CODE1", "ann", 1700000000, mp4);
        Intent intent = new Intent().putExtra("abc", "").putExtra("code", "CODE1");
        Video_View_Activity activity = Robolectric.buildActivity(Video_View_Activity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoview));
        // Sleeps 20 ms between idles until a URI is set or 20 seconds pass; a timeout shows up as
        // the mismatch in the assert below.
        for (long end = System.currentTimeMillis() + 20000; video.getVideoURIString() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(mp4, video.getVideoURIString());
        // In code mode the name label stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_vidname)).getText().toString());
    }

    @Test
    public void aPostWithoutAVideoOrAnUnknownCodeEndsTheWaitWithAMessage() throws Exception {
        TestServer.clear();
        TestServer.user("ann", 1001, "Ann Lee");
        TestServer.post("PHOTO1", "ann", 1700000000, TestServer.file("https://scontent.cdninstagram.com/v/p.jpg", new byte[]{1}));
        // A post whose only media is a jpg and a code the server doesn't know must end the same
        // way: the progress dialog closes and the same toast appears.
        for (String code : new String[]{"PHOTO1", "NOSUCH"}) {
            // Reset each round so the toast checked belongs to this code.
            ShadowToast.reset();
            Intent intent = new Intent().putExtra("abc", "").putExtra("code", code);
            Robolectric.buildActivity(Video_View_Activity.class, intent).setup();
            // The latest dialog is the one shown by the activity just built; waiting stops once it
            // is dismissed.
            for (long end = System.currentTimeMillis() + 20000; ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(getMainLooper()).idle();
            }
            assertFalse(code, ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        }
    }
}
