/*
 * Home screen activity. onCreate wires each button to a listener class that holds this activity,
 * then loads an interstitial ad. It also fires a Volley GET for the ad settings:
 * AdConfigResponseListener handles the response, and NoOpErrorListener handles errors. The
 * remaining methods show the language and exit dialogs, change the locale, or launch the rating
 * and share intents.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.AdConfigResponseListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.EnglishLanguageListener;
import app.listeners.ExitAppListener;
import app.listeners.GujaratiLanguageListener;
import app.listeners.HindiLanguageListener;
import app.listeners.LanguageClickListener;
import app.listeners.MainOpenInstaListener;
import app.listeners.MainRateClickListener;
import app.listeners.NoOpErrorListener;
import app.listeners.OpenCreationListener;
import app.listeners.OpenFbListener;
import app.listeners.OpenWhatsappActivityListener;
import app.listeners.ShareAppListener;

import java.util.Locale;

/**
 * The home screen: opens the WhatsApp, Instagram, Facebook and My Creations screens, and reads the
 * ad settings into MyApplication's preferences.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Overwritten on every onCreate, including each recreate after setLocale, so it points to the
     * latest instance.
     */
    public static MainActivity activity;
    public AppLangSessionManager appLangSessionManager;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        activity = this;
        appLangSessionManager = new AppLangSessionManager(this);
        findViewById(R.id.btn_whatsapp).setOnClickListener(new OpenWhatsappActivityListener(this));
        findViewById(R.id.btn_insta).setOnClickListener(new MainOpenInstaListener(this));
        findViewById(R.id.btn_fb).setOnClickListener(new OpenFbListener(this));
        findViewById(R.id.btn_creation).setOnClickListener(new OpenCreationListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new MainRateClickListener(this));
        findViewById(R.id.btn_language).setOnClickListener(new LanguageClickListener(this));
        // Runs before the Volley request is queued, so the interstitial uses whatever ad unit id
        // MyApplication returns at this moment, not one set by the settings response.
        LoadAds();
        // A new request queue is created on each onCreate. The settings address comes from a
        // string resource.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.ad_settings_url),
                AdConfigResponseListener.INSTANCE, NoOpErrorListener.INSTANCE));
    }

    public void LoadAds() {
        // Each call replaces the previous interstitial. Only onAdClosed is overridden, so load
        // failures get no handling here.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(MyApplication.getadmob_Interstetial_id());
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Clears the flag on the shared app-open manager once the interstitial is
                // dismissed.
                MyApplication.appOpenManager.isInterstrialShow = false;
            }
        });
    }

    public void language() {
        View view = getLayoutInflater().inflate(R.layout.dialog_language, null);
        // One dialog object is passed to all three language listeners, so whichever one is tapped
        // has a reference to the dialog it came from.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.lang_english).setOnClickListener(new EnglishLanguageListener(this, dialog));
        view.findViewById(R.id.lang_hindi).setOnClickListener(new HindiLanguageListener(this, dialog));
        view.findViewById(R.id.lang_gujarati).setOnClickListener(new GujaratiLanguageListener(this, dialog));
        dialog.show();
    }

    /**
     * Applies the language to this screen's resources and rebuilds the screen in it.
     */
    public void setLocale(String language) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Replaces the locale on the Configuration that getResources returned. A bare language
        // code yields a locale with no country part.
        configuration.locale = new Locale(language);
        // updateConfiguration only changes the loaded resources. recreate then rebuilds the views,
        // so their strings reload in the new language.
        resources.updateConfiguration(configuration, displayMetrics);
        recreate();
    }

    public void RateingDialog() {
        // The positive button opens the store listing for this package through ACTION_VIEW. The
        // negative button only dismisses the dialog, because its listener is null.
        new AlertDialog.Builder(this)
                .setMessage(R.string.rate_msg)
                .setPositiveButton(R.string.rate_app, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void shareapp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The listing link is built from getPackageName, so it follows the installed application
        // id.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_txt)
                + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share_image_via)));
    }

    @Override
    public void onBackPressed() {
        // A back press never finishes the activity directly. It shows a confirm dialog, and both
        // its exit and no buttons receive that dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_exit).setOnClickListener(new ExitAppListener(this, dialog));
        view.findViewById(R.id.btn_no).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}
