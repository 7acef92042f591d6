/*
 * Runs the splash screen: it starts the ad SDKs, loads an interstitial, applies the saved
 * language, then waits 4500 ms before leaving. After the delay it opens MainActivity if both
 * storage permissions are held, or Permission_Activity if not. It shows the interstitial only if
 * the ad loaded and the activity is still in front, then finishes. The lifecycle callbacks keep
 * isActivityLeft current for that delayed runnable. MyApplication.appOpenManager.isInterstrialShow
 * is set true here and after the show attempt, and false when the interstitial is closed.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdClientSingletons;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.AdSdkUtil;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.InitializationStatusImpl;
import com.google.android.gms.internal.ads.InitializationStatusReporter;
import com.google.android.gms.internal.ads.InitializationTask;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.MediationAdapterInitializer;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.MobileAdsSettingService;
import com.google.android.gms.internal.ads.UiThread;

import app.listeners.AdLoadedListener;

import java.util.Locale;
import java.util.Objects;

public class SplashActivity extends Activity {
    public AppLangSessionManager appLangSessionManager;
    public Handler handler;
    /**
     * True after onPause, onStop or onDestroy and false after onResume; the delayed runnable in
     * HomeScreen reads it before showing the interstitial.
     */
    public boolean isActivityLeft;
    public InterstitialAd mInterstitialAd;
    public static final int zero = 0;
    /**
     * Index 0 is write and index 1 is read; HomeScreen requires both.
     */
    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The ad load starts here and runs alongside the 4500 ms timer; if the ad has not loaded when
     * the timer fires, isLoaded is false and nothing is shown.
     */
    public void LoadAds() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        this.mInterstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Only the close callback does anything: it clears the flag that onCreate and
                // HomeScreen set to true.
                MyApplication.appOpenManager.isInterstrialShow = false;
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // Set before any ad work starts; only onAdClosed sets it back to false.
        MyApplication.appOpenManager.isInterstrialShow = true;
        AudienceNetworkAds.initialize(this);
        // Mobile Ads SDK initialization
        AdLoadedListener listener = AdLoadedListener.INSTANCE;
        MobileAdsSettingManager adsSettings = MobileAdsSettingManager.getInstance();
        // Under the settings' lock there are three cases. While initialising, the listener is only
        // queued. Once initialised, it is called at once with the status. Otherwise initialising is
        // set before the work, so later callers only queue.
        synchronized (adsSettings.lock) {
            if (adsSettings.isInitializing) {
                MobileAdsSettingManager.getInstance().initListeners.add(listener);
            } else if (adsSettings.isInitialized) {
                listener.onInitializationComplete(adsSettings.getInitializationStatus());
            } else {
                adsSettings.isInitializing = true;
                MobileAdsSettingManager.getInstance().initListeners.add(listener);
                try {
                    // The adapter initializer is created once and reused on later passes.
                    if (MediationAdapterInitializer.instance == null) {
                        MediationAdapterInitializer.instance = new MediationAdapterInitializer();
                    }
                    MediationAdapterInitializer.instance.initialize(this, null);
                    adsSettings.connectService(this);
                    adsSettings.service.setInitializationCompleteCallback(adsSettings.new InitializationCompleteCallback(null));
                    adsSettings.service.setAdapterCreator(new MediationAdapterCreator());
                    adsSettings.service.initialize();
                    MobileAdsSettingService adsService = adsSettings.service;
                    InitializationTask initTask = new InitializationTask(adsSettings, this);
                    adsService.submitInitializationTask(null, new ObjectWrapper<>(initTask));
                    // requireNonNull throws NullPointerException when requestConfiguration is
                    // null, and the RemoteException catch below does not catch it.
                    Objects.requireNonNull(adsSettings.requestConfiguration);
                    Objects.requireNonNull(adsSettings.requestConfiguration);
                    // AdFlags is initialised before INITIALIZATION_ENABLED is read on the next
                    // lines.
                    AdFlags.initialize(this);
                    Flag<Boolean> flag = AdFlags.INITIALIZATION_ENABLED;
                    // This fallback runs only when the flag is false and the version string does
                    // not end in "0". The listener is then notified through a post to the main
                    // thread, not inline.
                    if (!AdClientSingletons.INSTANCE.flags.get(flag) && !adsSettings.getVersionString().endsWith("0")) {
                        AdSdkUtil.logInfo("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.initializationStatus = new InitializationStatusImpl(adsSettings);
                        UiThread.handler.post(new InitializationStatusReporter(adsSettings, listener));
                    }
                } catch (RemoteException e) {
                    AdSdkUtil.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // A Handler built with no arguments uses this thread's Looper, so the delayed runnable in
        // HomeScreen runs on the main thread.
        this.handler = new Handler();
        this.isActivityLeft = false;
        this.appLangSessionManager = new AppLangSessionManager(this);
        LoadAds();
        HomeScreen();
        // HomeScreen only schedules its work, so the locale is set well before the runnable runs.
        setLocale(this.appLangSessionManager.getLanguage());

    }

    public void HomeScreen() {
        // After 4500 ms: start the next screen, show the interstitial over it if allowed, then
        // finish. For example, with write and read both granted it opens MainActivity; if either
        // is missing it opens Permission_Activity.
        this.handler.postDelayed(() -> {
            startActivity(
                    hasPermission(permissions[zero]) && hasPermission(permissions[1]) ?
                            new Intent(this, MainActivity.class)
                            : new Intent(this, Permission_Activity.class)
            );
            try {
                // All three must hold: the ad exists, it has loaded, and the user has not left
                // this activity.
                if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded() && !this.isActivityLeft) {
                    this.mInterstitialAd.show();
                }
                // The flag is set to true whether or not the ad was shown; any exception from show
                // is swallowed, so finish still runs.
                MyApplication.appOpenManager.isInterstrialShow = true;
            } catch (Exception unused) {

            }
            finish();
        }, 4500);
    }

    private boolean hasPermission(String permission) {
        // isAboveLollipop always returns true, so the result always comes from ContextCompat's
        // check.
        if (!isAboveLollipop()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isAboveLollipop() {
        return true;
    }

    /**
     * Back is ignored, so only the timer ends the splash.
     */
    public void onBackPressed() {
    }

    public void onDestroy() {
        System.gc();
        this.isActivityLeft = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // A null token removes every pending callback, so the delayed navigation does not run
            // after destroy.
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        this.isActivityLeft = true;
    }

    public void onResume() {
        super.onResume();
        this.isActivityLeft = false;
    }

    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        // Marks the activity as left so a late timer does not show the interstitial.
        this.isActivityLeft = true;
    }

    public void setLocale(String language) {
        // An empty stored language falls back to "en"; a null one throws NullPointerException at
        // equals.
        if (language.equals("")) {
            language = "en";
        }
        // For example, "fr" becomes Locale("fr"); the new configuration is applied to this
        // activity's Resources.
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
