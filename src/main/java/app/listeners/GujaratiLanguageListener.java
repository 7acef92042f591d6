/*
 * Switches the app to Gujarati when the option is clicked. It closes the language dialog, then
 * changes the locale of MainActivity and stores the choice.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class GujaratiLanguageListener implements View.OnClickListener {

    public final MainActivity activity;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        AlertDialog dialog = this.dialog;

        Objects.requireNonNull(activity);
        try {
            // The dialog is only dismissed while the activity is alive and the dialog is showing.
            // An exception here is printed, so the language is still changed.
            if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The locale is applied first and then saved, using the same code "gu" for both.
        activity.setLocale("gu");
        activity.appLangSessionManager.setLanguage("gu");
    }

    public GujaratiLanguageListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
