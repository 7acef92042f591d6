/*
 * Drives MainActivity's buttons and dialogs under Robolectric and checks which screen or intent
 * each one leads to. A fresh activity is built before every test. click performs a click, runs
 * queued main-looper work and takes the next started intent, so each call consumes one intent from
 * the shadow's queue. The language test then rebuilds SplashActivity after forcing the resources
 * back to English, to show the choice carries into the next launch.
 */
package com.dream.allvideodownload.statussaver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AlertDialog;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity home;

    @Before
    public void open() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing, so a caller that dereferences the result fails
     * with a NullPointerException rather than an assertion.
     */
    Intent click(int id) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheFourScreens() {
        assertEquals(Whatsapp_Main_Activity.class.getName(), click(R.id.btn_whatsapp).getComponent().getClassName());
        assertEquals(Instagram_Main_Activity.class.getName(), click(R.id.btn_insta).getComponent().getClassName());
        assertEquals(FB_Main_Activity.class.getName(), click(R.id.btn_fb).getComponent().getClassName());
        assertEquals(Creation_Activity.class.getName(), click(R.id.btn_creation).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        Intent chooser = click(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the shared text is
        // read from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void rateDialogOpensTheStorePage() {
        click(R.id.btn_rate);
        // The rate button shows a dialog instead of starting an activity; the store intent appears
        // only after the dialog's positive button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void exitDialogNoOnlyClosesExitFinishes() {
        // Back shows the exit dialog instead of finishing. getLatestDialog returns the newest
        // dialog, so the second back press's dialog is looked up afresh.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageChoiceIsAppliedAndRememberedForTheNextStart() {
        click(R.id.btn_language);
        ShadowDialog.getLatestDialog().findViewById(R.id.lang_hindi).performClick();
        shadowOf(getMainLooper()).idle();
        // The locale is checked through the static MainActivity.activity reference rather than
        // through home.
        assertEquals("hi", MainActivity.activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals("hi", new AppLangSessionManager(home).getLanguage());

        // the next start: SplashActivity applies the remembered language
        Configuration english = new Configuration(home.getResources().getConfiguration());
        // Resets the shared resources to English first. A Hindi locale on the splash can then only
        // come from the remembered setting, not from the change just applied.
        english.locale = Locale.ENGLISH;
        home.getResources().updateConfiguration(english, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("hi", splash.getResources().getConfiguration().locale.getLanguage());
    }
}
