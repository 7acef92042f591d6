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

import e.g.b.b.h.a.bb;
import e.g.b.b.h.a.bl2;
import e.g.b.b.h.a.ek2;
import e.g.b.b.h.a.ln2;
import e.g.b.b.h.a.mn2;
import e.g.b.b.h.a.p5;
import e.g.b.b.h.a.pl2;
import e.g.b.b.h.a.wk2;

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

        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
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
        tablayout.setupWithViewPager(viewpager);
        btn_back.setOnClickListener(new WhatsappBackListener(this));
        btn_openwhatsapp.setOnClickListener(new OpenWhatsappListener(this));
        admobnativeads();
    }

    /**
     * Asks for a native ad; NativeAdLoadedListener shows a loaded one in frmlayad.
     */
    public void admobnativeads() {
        e.g.b.b.c.a.q(this, "context cannot be null");
        pl2 adLoaderProxy = (pl2) new wk2(bl2.j.b, this, MyApplication.getadmob_nativ_id(), new bb()).b(this, false);
        try {
            adLoaderProxy.U4(new p5(new NativeAdLoadedListener(this)));
            AdLoader adLoader = new AdLoader(this, adLoaderProxy.V3());
            adLoader.b.U0(ek2.a(adLoader.a_4, new mn2(new ln2())));
        } catch (RemoteException ex) {
            e.g.b.b.c.a.C2("Failed to load ad.", ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
