/*
 * Plays one video in a VideoView with media controls and shows the video's name above it. onCreate
 * binds the views first; clicks then shows a progress dialog and picks the source from the intent
 * extras. When extra "abc" equals "xyz", the "path" extra is played directly; otherwise the "code"
 * extra goes to playvideo, which looks up the video URL over HTTP. The prepared listener closes
 * the dialog and applies position. Across recreation, "Position" in the saved state carries the
 * playback offset.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dream.allvideodownload.statussaver.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FinishActivityListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class Video_View_Activity extends AppCompatActivity {
    public ImageView btn_backv;
    public String code;
    private MediaController mediaControls;
    private VideoView myVideoView;
    /**
     * Playback offset in ms; 0 means start playing when prepared, any other value seeks there and
     * stays paused.
     */
    private int position = 0;
    private ProgressDialog progressDialog;
    public String path;
    public TextView tv_vidname;

    public void clicks() {
        this.btn_backv.setOnClickListener(new FinishActivityListener(this));
        this.progressDialog = new ProgressDialog(Video_View_Activity.this);
        this.progressDialog.setTitle("Load Your Video....");
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.show();
        try {
            this.myVideoView.setMediaController(this.mediaControls);
            // A missing "abc" extra makes this equals throw NullPointerException, which the catch
            // below absorbs; no source is set, so the prepared listener never fires and the dialog
            // stays up.
            if ((getIntent().getStringExtra("abc")).equals("xyz")) {
                this.path = getIntent().getStringExtra("path");
                File file = new File(this.path);
                // The File is used only to get the name shown in tv_vidname.
                this.tv_vidname.setText(file.getName());
                this.myVideoView.setVideoURI(Uri.parse(this.path));
            } else {
                this.code = getIntent().getStringExtra("code");
                this.tv_vidname.setText("");
                playvideo(this.code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.myVideoView.requestFocus();
        // On the remote branch the URI is set later, in playvideo's onSuccess, and this listener
        // fires only after that.
        this.myVideoView.setOnPreparedListener(mediaPlayer -> {
            Video_View_Activity.this.progressDialog.dismiss();
            // For example, position 0 seeks to 0 and starts; a restored 15000 seeks to 15 s and
            // stays paused.
            Video_View_Activity.this.myVideoView.seekTo(Video_View_Activity.this.position);
            if (Video_View_Activity.this.position == 0) {
                Video_View_Activity.this.myVideoView.start();
            } else {
                Video_View_Activity.this.myVideoView.pause();
            }
        });
    }


    public void findids() {
        // The controller is created only once and is reused from then on.
        if (this.mediaControls == null) {
            this.mediaControls = new MediaController(this);
        }
        this.myVideoView = findViewById(R.id.videoview);
        this.btn_backv = findViewById(R.id.btn_backv);
        this.tv_vidname = findViewById(R.id.tv_vidname);
    }

    @Override
    public void onBackPressed() {
        // The first Back hides the visible controls; the next one stops playback and closes the
        // screen.
        if (this.mediaControls.isShown()) {
            this.mediaControls.hide();
        } else {
            this.myVideoView.stopPlayback();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.videoview_activity);
        findids();
        clicks();
    }


    @Override
    public void onPause() {
        super.onPause();
        this.myVideoView.pause();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // This runs after onCreate, so the value is already set by the time the prepared listener
        // reads position.
        this.position = bundle.getInt("Position");
        this.myVideoView.seekTo(this.position);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the current offset in ms under the same key that onRestoreInstanceState reads.
        bundle.putInt("Position", this.myVideoView.getCurrentPosition());
        this.myVideoView.pause();
    }


    public void playvideo(String shortcode) {
        // The shortcode goes into the post URL. graphql.shortcode_media.video_url from the JSON
        // becomes the source. A failed fetch or a JSONException leaves the video unset, ends the
        // wait and says so.
        new AsyncHttpClient().get("https://www.instagram.com/p/" + shortcode + "/?__a=1", new JsonHttpResponseHandler() {

            // The two onFailure overloads cover a plain-text error body and a JSON error body;
            // both close the dialog and show the same toast.
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Video_View_Activity.this.progressDialog.dismiss();
                Toast.makeText(Video_View_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Video_View_Activity.this.progressDialog.dismiss();
                Toast.makeText(Video_View_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            public void onFinish() {
                super.onFinish();
            }

            public void onStart() {
                super.onStart();
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Success does not close the dialog; the prepared listener closes it once this
                    // URI is ready to play.
                    Video_View_Activity.this.myVideoView.setVideoURI(Uri.parse(response.getJSONObject("graphql").getJSONObject("shortcode_media").getString("video_url")));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Video_View_Activity.this.progressDialog.dismiss();
                    Toast.makeText(Video_View_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
