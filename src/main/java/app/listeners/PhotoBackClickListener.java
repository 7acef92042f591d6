/*
 * Click handler that makes a tap on the photo creation screen act like the system back key, via
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;

public final class PhotoBackClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity activity;

    public PhotoBackClickListener(MyPhotoCreationActivity myPhotoCreationActivity) {
        this.activity = myPhotoCreationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
