/*
 * Shows an app open ad each time the whole app process comes to the foreground, and keeps one
 * loaded ad ready for the next time. The constructor hooks the instance into both the process
 * lifecycle, whose start event drives showAdIfAvailable, and the per-activity callbacks, which
 * keep currentActivity pointing at the latest started or resumed activity. fetchAd loads through
 * the ads SDK and stores the result in appOpenAd. A show installs a callback that clears appOpenAd
 * on dismissal and fetches again, so loading, showing and reloading repeat in a cycle. isShowingAd
 * is static and so is shared by every instance.
 */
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
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdClientSingletons;
import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdSdkUtil;
import com.google.android.gms.internal.ads.AdSizeParcel;
import com.google.android.gms.internal.ads.AppOpenAdImpl;
import com.google.android.gms.internal.ads.AppOpenAdLoadCallbackHolder;
import com.google.android.gms.internal.ads.AppOpenAdManagerFactory;
import com.google.android.gms.internal.ads.AppOpenOrientationParcel;
import com.google.android.gms.internal.ads.MediationAdapterCreator;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; it is set only when the ad reports it is on screen and
     * cleared on dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * Holds at most one loaded ad; non-null means one is ready, and it stays set until the shown
     * ad is dismissed.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Both loading and showing read this, so it must point at a live activity for them to use one.
     */
    public Activity currentActivity;
    private final Application myApplication;
    /**
     * While true, process start events skip the app open ad; nothing in this class sets it.
     */
    public Boolean isInterstrialShow = false;

    /**
     * Constructor
     */
    public AppOpenManager(Application myApplication) {
        // Registered here, the instance receives activity callbacks for as long as the application
        // lives.
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START once when the app as a whole becomes visible, not
        // once per activity, so switching between screens does not trigger a show.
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
        // Only a successful load changes state; a failed load leaves appOpenAd null, so the next
        // start or dismissal tries again.
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;

            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        Application application = myApplication;
        // The ad unit id is read through currentActivity, so fetchAd expects an activity to have
        // started or resumed first.
        String adUnitId = currentActivity.getString(R.string.open_app_ad_id);
        AdSdkUtil.checkNotNull(application, "Context cannot be null.");
        AdSdkUtil.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdSdkUtil.checkNotNull(request, "AdRequest cannot be null.");
        AdRequestData requestData = request.data;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        // Load the app open ad through the ads SDK and report to loadCallback.
        try {
            // Builds an app open ad manager for the app open size with the application context,
            // fixes portrait orientation, attaches the load callback wrapped with the unit id,
            // then sends the request; the callback is set before loadAd so the result has
            // somewhere to go.
            AdSizeParcel adSize = AdSizeParcel.appOpen();
            AdClientFactory factory = AdClientSingletons.INSTANCE.clientFactory;
            AdManager adManager = new AppOpenAdManagerFactory(factory, application, adSize, adUnitId, adapterCreator).create(application, false);
            adManager.setAppOpenOrientation(new AppOpenOrientationParcel(AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT));
            adManager.setAppOpenAdLoadCallback(new AppOpenAdLoadCallbackHolder(loadCallback, adUnitId));
            adManager.loadAd(AdRequestParcel.create(application, requestData));
        } catch (RemoteException ex) {
            // A remote failure is only logged, with no retry here; appOpenAd keeps whatever it
            // held before.
            AdSdkUtil.logWarning("#007 Could not call remote method.", ex);
        }
    }

    private AdRequest getAdRequest() {

        AdRequest.Builder builder = new AdRequest.Builder();
        // A request with the builder's defaults and no extra targeting.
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
                            // appOpenAd was cleared on the line before, and that order matters:
                            // fetchAd returns early while an ad is held, so without the clear no
                            // new load would start.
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
            // triggers a new fetch. The cast requires the loaded ad to be an AppOpenAdImpl.
            AppOpenAdImpl ad = (AppOpenAdImpl) appOpenAd;
            ad.callbackHolder.callback = fullScreenContentCallback;
            if (currentActivity == null) {
                AdSdkUtil.logWarning("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                // The activity, possibly null, is wrapped for the remote call; callbackHolder then
                // receives the show and dismiss events.
                ad.remoteAd.show(new ObjectWrapper<>(currentActivity), ad.callbackHolder);
            } catch (RemoteException ex) {
                AdSdkUtil.logWarning("#007 Could not call remote method.", ex);
            }

        } else {
            // Reached when an ad is already on screen or none is loaded; since fetchAd returns at
            // once while an ad is held, this only starts a load when appOpenAd is null.
            fetchAd();
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Only presence is checked, so a loaded ad counts as available however long ago it loaded.
        return appOpenAd != null;
    }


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
        // Starts and resumes both update the reference, so the most recent foreground activity
        // wins.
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
