package com.dream.allvideodownload.statussaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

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
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        MediaController controls = ReflectionHelpers.getField(activity, "mediaControls");
        controls.setMediaPlayer(view); // as VideoView does once its player has opened the file
        controls.setAnchorView(view);
        controls.show(0);
        assertTrue(controls.isShown());
        activity.onBackPressed();
        assertFalse(controls.isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertTrue(activity.isFinishing());
    }
}
