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

import androidx.core.content.ContextCompat;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.util.AppLangSessionManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import app.listeners.AdLoadedListener;
import e.g.b.b.c.a;
import e.g.b.b.h.a.bb;
import e.g.b.b.h.a.bl2;
import e.g.b.b.h.a.l0;
import e.g.b.b.h.a.mm2;
import e.g.b.b.h.a.nk;
import e.g.b.b.h.a.pn2;
import e.g.b.b.h.a.rn2;
import e.g.b.b.h.a.sn2;
import e.g.b.b.h.a.ua;
import e.g.b.b.h.a.un2;
import e.g.b.b.h.a.y;

import java.util.Locale;
import java.util.Objects;

/**
 * Splash screen. It starts ad setup, then after a fixed delay opens MainActivity or
 * Permission_Activity.
 */
public class SplashActivity extends Activity {
    public AppLangSessionManager appLangSessionManager;
    public Handler handler;
    public boolean isActivityLeft;
    public InterstitialAd mInterstitialAd;
    public static final int zero = 0;
    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public void LoadAds() {
        InterstitialAd fVar = new InterstitialAd(this);
        this.mInterstitialAd = fVar;
        fVar.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        this.mInterstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Clears the flag that onCreate sets while the splash and its interstitial may be
                // on screen.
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
        // Set before any ad work so the flag is already up while the splash shows.
        MyApplication.appOpenManager.isInterstrialShow = true;
        AudienceNetworkAds.initialize(this);
        // Mobile Ads SDK initialization
        AdLoadedListener listener = AdLoadedListener.INSTANCE;
        pn2 adsSettings = pn2.e();
        // Under the lock on adsSettings.b there are three cases. If d is set, the listener is only
        // queued. If e_4 is set, it is called at once with a(). Otherwise d is set before the
        // work, so later callers only queue.
        synchronized (adsSettings.b) {
            if (adsSettings.d) {
                pn2.e().a_4.add(listener);
            } else if (adsSettings.e_4) {
                listener.onInitializationComplete(adsSettings.a());
            } else {
                adsSettings.d = true;
                pn2.e().a_4.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (ua.b == null) {
                        ua.b = new ua();
                    }
                    ua.b.a(this, null);
                    adsSettings.d(this);
                    adsSettings.c.E0(adsSettings.new a(null));
                    adsSettings.c.y4(new bb());
                    adsSettings.c.initialize();
                    mm2 adsService = adsSettings.c;
                    sn2 initTask = new sn2(adsSettings, this);
                    adsService.j6(null, new ObjectWrapper<>(initTask));
                    Objects.requireNonNull(adsSettings.g);
                    Objects.requireNonNull(adsSettings.g);
                    l0.a(this);
                    y<Boolean> flag = l0.R2;
                    // This fallback runs only when the R2 flag is false and b() does not end in
                    // "0". The listener is then notified through a post to nk.b, not inline.
                    if (!bl2.j.f.a(flag).booleanValue() && !adsSettings.b().endsWith("0")) {
                        a.U2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.h = new un2(adsSettings);
                        nk.b.post(new rn2(adsSettings, listener));
                    }
                } catch (RemoteException e) {
                    a.I2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        this.handler = new Handler();
        this.isActivityLeft = false;
        this.appLangSessionManager = new AppLangSessionManager(this);
        // LoadAds runs before HomeScreen so the interstitial has the 4.5 s delay to load before
        // the task checks it.
        LoadAds();
        HomeScreen();
        setLocale(this.appLangSessionManager.getLanguage());

    }

    public void HomeScreen() {
        // After 4500 ms, MainActivity is opened only if both permissions are granted. Missing
        // either one leads to Permission_Activity.
        this.handler.postDelayed(() -> {
            startActivity(
                    hasPermission(permissions[zero]) && hasPermission(permissions[1]) ?
                            new Intent(this, MainActivity.class)
                            : new Intent(this, Permission_Activity.class)
            );
            try {
                // The ad shows only if it has loaded and the activity has not been paused, stopped
                // or destroyed since.
                if (this.mInterstitialAd != null && this.mInterstitialAd.isLoaded() && !this.isActivityLeft) {
                    this.mInterstitialAd.show();
                }
                MyApplication.appOpenManager.isInterstrialShow = true;
            } catch (Exception unused) {

            }
            finish();
        }, 4500);
    }

    private boolean hasPermission(String permission) {
        // isAboveLollipop always returns true, so the runtime check is always used.
        if (!isAboveLollipop()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isAboveLollipop() {
        return true;
    }

    /**
     * Back is ignored so the splash cannot be left before the delayed task runs.
     */
    public void onBackPressed() {
    }

    public void onDestroy() {
        System.gc();
        this.isActivityLeft = true;
        getWindow().clearFlags(128);
        try {
            // Removing all callbacks cancels the pending delayed task, so no screen is started
            // after this one is destroyed.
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
        getWindow().clearFlags(128);
        super.onStop();
        this.isActivityLeft = true;
    }

    public void setLocale(String str) {
        // An empty stored language falls back to "en".
        if (str.equals("")) {
            str = "en";
        }
        Locale locale = new Locale(str);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }
}
