/*
 * Forwards a click to the Whatsapp_Main_Activity's onBackPressed, so the view acts like the system
 * back button.
 */
package app.listeners;

import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Whatsapp_Main_Activity;

public final class WhatsappBackListener implements View.OnClickListener {

    public final Whatsapp_Main_Activity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public WhatsappBackListener(Whatsapp_Main_Activity activity) {
        this.activity = activity;
    }
}
