/*
 * Opens the external app whose package name is passed to Utils.OpenApp, using FB_Main_Activity as
 * the context, when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.FB_Main_Activity;
import com.dream.allvideodownload.statussaver.util.Utils;

import java.util.Objects;

public final class OpenFacebookListener implements View.OnClickListener {

    public final FB_Main_Activity activity;

    @Override
    public final void onClick(View v) {
        FB_Main_Activity activity = this.activity;

            // Throws NullPointerException right away if the activity is null, before any app is
            // opened.
            Objects.requireNonNull(activity);
            Utils.OpenApp(activity, "com.facebook.katana");

    }

    public OpenFacebookListener(FB_Main_Activity activity) {
        this.activity = activity;
    }
}
