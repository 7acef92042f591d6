/*
 * WhatsApp status screen. onCreate finds its views, attaches a two-page pager adapter that builds
 * the image and video fragments, links the tabs to the pager, and wires the back and open-WhatsApp
 * buttons. It then requests a native ad through the ad SDK's internal loader classes. The loaded
 * ad goes to NativeAdLoadedListener, and whatever ad is left in nativeAd is destroyed in
 * onDestroy.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Whatsapp_ImageFragment;
import com.dream.allvideodownload.statussaver.fragment.Whatsapp_VideoFragment;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import app.listeners.NativeAdLoadedListener;
import app.listeners.OpenWhatsappListener;
import app.listeners.WhatsappBackListener;

import com.google.android.gms.internal.ads.AdClientSingletons;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdSdkUtil;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.NativeAdLoaderFactory;
import com.google.android.gms.internal.ads.UnifiedNativeAdLoadedListenerHolder;

/**
 * The WhatsApp status screen: an images tab and a videos tab, a back button, a button that opens
 * WhatsApp, and a frame for a native ad.
 */
public class Whatsapp_Main_Activity extends AppCompatActivity {
    public UnifiedNativeAd nativeAd;
    public FrameLayout frmlayad;
    public TabLayout tablayout;
    public ViewPager viewpager;
    public ImageView btn_back, btn_openwhatsapp;

    /**
     * Registers the asset views by id and copies the headline, body and call-to-action text before
     * calling setNativeAd, so the ad is bound to views that are already registered. The layout
     * must contain these ids, and the three text views must be TextViews or the casts fail.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_main_activity);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        btn_back = findViewById(R.id.btn_back);
        btn_openwhatsapp = findViewById(R.id.btn_openwhatsapp);
        frmlayad = findViewById(R.id.frmlayad);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getItem runs
        // only when the fragment manager has no fragment for that position yet, so swiping does
        // not create new instances each time.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the images page. Every other position, which with a count of 2 can
                // only be 1, is the videos page.
                return position == 0 ? new Whatsapp_ImageFragment() : new Whatsapp_VideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wp_images : R.string.wp_videos);
            }
        });
        // Tab titles come from getPageTitle, so the adapter must be set before this call.
        tablayout.setupWithViewPager(viewpager);
        btn_back.setOnClickListener(new WhatsappBackListener(this));
        btn_openwhatsapp.setOnClickListener(new OpenWhatsappListener(this));
        admobnativeads();
    }

    /**
     * Asks for a native ad; NativeAdLoadedListener shows a loaded one in frmlayad.
     */
    public void admobnativeads() {
        AdSdkUtil.checkNotNull(this, "context cannot be null");
        // The loader factory receives the native ad unit id from MyApplication, with this activity
        // as the context.
        NativeAdLoader nativeAdLoader = new NativeAdLoaderFactory(AdClientSingletons.INSTANCE.clientFactory, this, MyApplication.getadmob_nativ_id(), new MediationAdapterCreator()).create(this, false);
        try {
            nativeAdLoader.setUnifiedNativeAdLoadedListener(new UnifiedNativeAdLoadedListenerHolder(new NativeAdLoadedListener(this)));
            AdLoader adLoader = new AdLoader(this, nativeAdLoader.build());
            // The request carries no targeting. A RemoteException from the ad service is only
            // logged, and frmlayad then gets no ad.
            adLoader.loader.loadAd(AdRequestParcel.create(adLoader.context, new AdRequestData(new AdRequestDataBuilder())));
        } catch (RemoteException ex) {
            AdSdkUtil.logError("Failed to load ad.", ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the last ad stored in nativeAd; the field is null if no ad was ever stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
