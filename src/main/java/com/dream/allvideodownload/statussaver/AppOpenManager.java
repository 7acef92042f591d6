package com.dream.allvideodownload.statussaver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import e.g.b.b.h.a.bb;
import e.g.b.b.h.a.bl2;
import e.g.b.b.h.a.dg2;
import e.g.b.b.h.a.ek2;
import e.g.b.b.h.a.fg2;
import e.g.b.b.h.a.gk2;
import e.g.b.b.h.a.lk2;
import e.g.b.b.h.a.mn2;
import e.g.b.b.h.a.qk2;
import e.g.b.b.h.a.sl2;
import e.g.b.b.h.a.vk2;

/**
 * Tracks the latest started or resumed activity and shows a loaded app open ad on start, unless
 * isInterstrialShow is set.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * This is static, so it is shared by every instance and stops a second show while one ad is on
     * screen.
     */
    private static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    private final Application myApplication;
    public Boolean isInterstrialShow = false;

    /**
     * Constructor
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                // The ad is kept until it is dismissed. A failed load leaves appOpenAd null, so
                // the next start fetches again.
                appOpenAd = ad;

            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        Application application = myApplication;
        // currentActivity must be non-null here. It is set only in onActivityStarted and
        // onActivityResumed and is cleared in onActivityDestroyed.
        String adUnitId = currentActivity.getString(R.string.open_app_ad_id);
        e.g.b.b.c.a.q(application, "Context cannot be null.");
        e.g.b.b.c.a.q(adUnitId, "adUnitId cannot be null.");
        e.g.b.b.c.a.q(request, "AdRequest cannot be null.");
        mn2 requestData = request.a;
        bb adapterSource = new bb();
        // Load the app open ad through the ads SDK and report to loadCallback.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            gk2 adConfig = gk2.x();
            qk2 factory = bl2.j.b;
            sl2 adLoader = (sl2) new vk2(factory, application, adConfig, adUnitId, adapterSource).b(application, false);
            adLoader.x3(new lk2(1));
            adLoader.q3(new dg2(loadCallback, adUnitId));
            adLoader.G2(ek2.a(application, requestData));
        } catch (RemoteException ex) {
            e.g.b.b.c.a.P2("#007 Could not call remote method.", ex);
        }
    }

    private AdRequest getAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();
        return new AdRequest(builder);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            // Clearing appOpenAd first lets fetchAd pass its isAdAvailable check
                            // and load a replacement.
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;


                        }
                    };
            // The callback is installed before the show call so that dismissal clears the ad and
            // triggers a new fetch. The cast requires the loaded ad to be an fg2.
            fg2 ad = (fg2) appOpenAd;
            ad.b.b = fullScreenContentCallback;
            if (currentActivity == null) {
                e.g.b.b.c.a.W2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                ad.a.J3(new ObjectWrapper<>(currentActivity), ad.b);
            } catch (RemoteException ex) {
                e.g.b.b.c.a.P2("#007 Could not call remote method.", ex);
            }

        } else {
            // When no ad is ready, or one is already showing, this starts a load instead. fetchAd
            // returns at once if an unused ad is held.
            fetchAd();
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }


    /**
     * No app open ad is shown or fetched here while isInterstrialShow is true.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isInterstrialShow){
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;


    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the reference. A show before the next start or resume
        // then uses the context from loading.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

}
