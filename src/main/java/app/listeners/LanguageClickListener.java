/*
 * Opens the language selection of MainActivity when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

public final class LanguageClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        activity.language();
    }

    public LanguageClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
