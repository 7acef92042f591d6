/*
 * Plays one full-screen item's video inside its VideoView when the play control is tapped. The
 * view is shown first, then given a MediaController, the item's video URL and a start call;
 * finishing playback hides it again through VideoCompletionListener.
 */
package app.listeners.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dream.allvideodownload.statussaver.adapter.Insta_App_FullView_ViewPageAdapter;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final Insta_App_FullView_ViewPageAdapter adapter;
    public final VideoView videoView;
    public final int position;

    @Override
    public final void onClick(View view) {
        Insta_App_FullView_ViewPageAdapter adapter = this.adapter;
        VideoView videoView = this.videoView;
        int position = this.position;

        // The view is made visible before the try block, so it stays visible if any later step
        // throws.
        videoView.setVisibility(View.VISIBLE);

        try {
            MediaController mediaController = new MediaController(adapter.context);
            // Anchoring positions the playback controls over this video view.
            mediaController.setAnchorView(videoView);

            // Throws for a position outside fullViewModels; the catch below absorbs that too.
            Uri video = Uri.parse(adapter.fullViewModels.get(position).getVideoUrl());

            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            videoView.start();

            // The listeners are attached after start; the completion listener holds this view so
            // it can hide it.
            videoView.setOnPreparedListener(VideoPreparedListener.instance);
            videoView.setOnCompletionListener(new VideoCompletionListener(videoView));

        } catch (Exception e) {
            // Any failure, such as a bad URL or index, is only logged and playback is skipped.
            e.printStackTrace();
        }
    }

    public VideoPlayClickListener(Insta_App_FullView_ViewPageAdapter adapter, VideoView videoView, int position) {
        this.adapter = adapter;
        this.videoView = videoView;
        this.position = position;
    }
}
