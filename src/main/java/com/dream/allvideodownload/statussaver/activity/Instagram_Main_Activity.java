/*
 * Runs the screen that pairs two tabbed fragments with a sliding underline indicator, a help
 * slideshow dialog, and one small native ad at the bottom. onCreate calls init, which wires the
 * views and pager, and then, if a network is connected, starts an ad load. A flag from
 * MyApplication picks the source: the Google native loader first, or the Facebook banner directly.
 * The Google path can fall through to the Facebook path when its load fails. Fields nativeAd and
 * nativeBannerAd hold whichever ad is live, so that replacement and onDestroy can release it.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Instagram_Download_Fragment;
import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.dream.allvideodownload.statussaver.util.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdClientSingletons;
import com.google.android.gms.internal.ads.AdListenerHolder;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdSdkUtil;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdLoader;
import com.google.android.gms.internal.ads.NativeAdLoaderFactory;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import com.google.android.gms.internal.ads.UnifiedNativeAdLoadedListenerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and set in init; admobsmallads is static, so it refers to the container of the
 * most recently created instance of this activity.
 */
public class     Instagram_Main_Activity extends AppCompatActivity {
    public NativeAdLayout fbmobsmallads;
    public NativeBannerAd nativeBannerAd;
    public UnifiedNativeAd nativeAd;
    /**
     * Pixel width of one tab, shared by the width setter in init and the scroll listener that
     * moves mIndicator.
     */
    private int indicatorWidth;
    public TabLayout tablay;
    public ViewPager instavp;
    public View mIndicator;
    public ImageView btn_back, btn_info, btn_openinsta;
    public CardView ad;
    public static FrameLayout admobsmallads;
    public LinearLayout adView;


    /**
     * Wires the child views of the inflated layout into adView before filling them, so that each
     * getter below returns a real view. setNativeAd is called last, after every asset view is
     * registered and populated.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body uses INVISIBLE, not GONE, so the body keeps its space and the layout does
        // not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // This cast assumes every ad passed in is a UnifiedNativeAdImpl; any other type throws
        // ClassCastException.
        UnifiedNativeAdImpl nativeAdImpl = (UnifiedNativeAdImpl) nativeAd;
        // Unlike body and call to action, a missing icon uses GONE and frees its space.
        if (nativeAdImpl.icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds a cancelable dialog with a transparent window background around the slider layout,
     * shows it, then fills the slider with four fixed drawables.
     */
    public void InstaSliderDialog() {
        List<SlideModel> slideModels = new ArrayList<>();

        View v = getLayoutInflater().inflate(R.layout.slider_activitry, null);

        ImageSlider imageSlider = v.findViewById(R.id.image_slider);


        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setView(v);
        dialog.setCancelable(true);

        Dialog alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();

        // Each slide model is built with FIT, while setImageList below is given CENTER_INSIDE.
        ScaleTypes fit = ScaleTypes.FIT;
        slideModels.add(new SlideModel(R.drawable.in1, fit));
        slideModels.add(new SlideModel(R.drawable.in2, fit));
        slideModels.add(new SlideModel(R.drawable.in3, fit));
        slideModels.add(new SlideModel(R.drawable.in4, fit));

        imageSlider.setImageList(slideModels, ScaleTypes.CENTER_INSIDE);
        // Stops the slider's swipe timer after the list is set, so the four slides change only
        // when swiped.
        imageSlider.swipeTimer.cancel();
        imageSlider.swipeTimer.purge();
    }

    /**
     * Builds a Google native loader for the ad unit id from MyApplication. It registers
     * replaceSmallNativeAd as the loaded callback and an AdListener for failure, then sends one
     * request. Each RemoteException step only logs and carries on to the next step.
     */
    public void admobsmallnativeads() {
        String adUnitId = MyApplication.getadmob_nativ_id();

        AdSdkUtil.checkNotNull(this, "context cannot be null");
        AdClientFactory clientFactory = AdClientSingletons.INSTANCE.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        NativeAdLoader nativeAdLoader = new NativeAdLoaderFactory(clientFactory, this, adUnitId, adapterCreator).create(this, false);

        try {
            // Each loaded ad goes to replaceSmallNativeAd, which swaps it into admobsmallads.
            nativeAdLoader.setUnifiedNativeAdLoadedListener(new UnifiedNativeAdLoadedListenerHolder(this::replaceSmallNativeAd));
        } catch (RemoteException ex) {
            AdSdkUtil.logError("Failed to add google native ad listener", ex);
        }

        // Fall back to the Facebook banner when AdMob has nothing to show
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                fbsmallnativeads();
            }
        };
        try {
            nativeAdLoader.setAdListener(new AdListenerHolder(adListener));
        } catch (RemoteException ex) {
            AdSdkUtil.logError("Failed to set AdListener.", ex);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, nativeAdLoader.build());
        } catch (RemoteException ex) {
            AdSdkUtil.logError("Failed to build AdLoader.", ex);
        }

        AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
        // Registers this device id as a test device on the request.
        requestBuilder.testDevices.add("TEST_DEVICE_ID_PLACEHOLDER");
        AdRequestData adRequest = new AdRequestData(requestBuilder);
        try {
            adLoader.loader.loadAd(AdRequestParcel.create(adLoader.context, adRequest));
        } catch (RemoteException ex) {
            AdSdkUtil.logError("Failed to load ad.", ex);
        }
    }

    /**
     * Destroys the previous ad before keeping the new one, so only one Google native ad is held at
     * a time.
     */
    private void replaceSmallNativeAd(UnifiedNativeAd nativeAd) {

        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        // Kept, so that the next ad or onDestroy destroys this one.
        this.nativeAd = nativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this).inflate(R.layout.small_native, null);
        populateUnifiedNativeAdView(nativeAd, adView);
        // Clears the container first, so repeated loads show one ad view instead of stacking them.
        admobsmallads.removeAllViews();
        admobsmallads.addView(adView);
    }

    /**
     * Sets mIndicator to one tab's width, for example a 1080 px TabLayout with 2 tabs gives 540
     * px. It needs a laid out TabLayout with at least one tab, because a tab count of zero divides
     * by zero.
     */
    private void updateIndicatorWidth() {
        indicatorWidth = tablay.getWidth() / tablay.getTabCount();
        FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
        indicatorParams.width = indicatorWidth;
        mIndicator.setLayoutParams(indicatorParams);
    }

    private void handleInfoClick(View v) {
        InstaSliderDialog();
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    /**
     * The boolean stored under SharePrefs.ISINSTALOGIN picks the route. When it is true,
     * Insata_App_MainActivity starts inside this app. Otherwise the package name is handed to
     * Utils.OpenApp.
     */
    private void handleOpenInstaClick(View v) {
        if (SharePrefs.getInstance(this).getBoolean(SharePrefs.ISINSTALOGIN)) {
            startActivity(new Intent(this, Insata_App_MainActivity.class));
        } else {
            Utils.OpenApp(this, "com.instagram.android");

        }

    }

    /**
     * Unregisters earlier interaction before building the banner views, because
     * registerViewForInteraction at the end registers this ad again.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        fbmobsmallads = findViewById(R.id.fbmobsmallads);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent for layout params only (attach false), then added
        // by hand on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_nativ_banner, fbmobsmallads, false);
        fbmobsmallads.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, fbmobsmallads);
        adChoicesContainer.removeAllViews();
        // The ad choices view goes in at index 0 of a cleared container, so only one copy of it is
        // present.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call to action button are registered as clickable, and the icon
        // view is passed separately as the ad icon.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Adds the data fragment at page 0 and the download fragment at page 1, with titles from
     * string resources that become the tab labels. Behavior value 1 is FragmentPagerAdapter's
     * resume-only-current-fragment mode.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(new Instagram_data_Fragment(), getResources().getString(R.string.insta_main));
        adapter.addFragment(new Instagram_Download_Fragment(), getResources().getString(R.string.insta_download));
        viewPager.setAdapter(adapter);

        // Keeps every other page alive off screen. With 2 pages the limit is 2 - 1 = 1, and with a
        // single page it stays at 1.
        int offscreenPageLimit = 1;
        if (adapter.getCount() > 1) {
            offscreenPageLimit = adapter.getCount() - 1;
        }
        viewPager.setOffscreenPageLimit(offscreenPageLimit);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                // No special handling needed
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Update the indicator position based on the current scroll position
                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                // The margin follows the finger: on page 0 with offset 0.5 and a 540 px indicator
                // width, leftMargin is (0 + 0.5) * 540 = 270 px.
                indicatorParams.leftMargin = (int) ((position + positionOffset) * indicatorWidth);
                mIndicator.setLayoutParams(indicatorParams);
            }

            @Override
            public void onPageSelected(int i) {
                // No special handling needed
            }
        });
    }

    /**
     * Starts a Facebook native banner load with the id from MyApplication. It is reached either
     * directly from onCreate or as the fallback when the Google load fails. The result shows or
     * hides the CardView field ad.
     */
    public void fbsmallnativeads() {
        nativeBannerAd = new NativeBannerAd(this, MyApplication.getfb_small_native_id());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the whole ad card is hidden, so no empty frame is left on screen.
                Instagram_Main_Activity.this.ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Instagram_Main_Activity.this.ad.setVisibility(View.VISIBLE);
                // The card is made visible first. The views are inflated only if the callback is
                // for the banner held in nativeBannerAd, so a callback from another ad instance
                // does not inflate views.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated
     * insta_main_activity layout. The pager is set up before setupWithViewPager, so that the tabs
     * are built from the adapter's titles.
     */
    public void init() {

        instavp = findViewById(R.id.instavp);
        tablay = findViewById(R.id.tablay);

        mIndicator = findViewById(R.id.mIndicator);
        btn_back = findViewById(R.id.btn_back);
        btn_info = findViewById(R.id.btn_info);
        btn_openinsta = findViewById(R.id.btn_openinsta);
        ad = findViewById(R.id.ad);
        admobsmallads = findViewById(R.id.admobsmallads);

        setupViewPager(instavp);
        tablay.setupWithViewPager(instavp);

        // Posted so the code runs after layout. Before that the TabLayout width is 0, which would
        // give the indicator zero width.
        tablay.post(() -> {
            indicatorWidth = tablay.getWidth() / tablay.getTabCount();
            FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
            indicatorParams.width = indicatorWidth;
            mIndicator.setLayoutParams(indicatorParams);
        });

        btn_info.setOnClickListener(this::handleInfoClick);
        btn_back.setOnClickListener(this::handleBackClick);
        btn_openinsta.setOnClickListener(this::handleOpenInstaClick);


    }


    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_main_activity);

        init();

        // With no connection, no ad request is made and the ad views keep their layout state.
        if (isNetworkAvailable()) {
            // The flag from MyApplication picks the ad source: true tries Google first, with
            // Facebook as fallback, and false goes straight to Facebook.
            if (MyApplication.getfb_admob_native()) {
                admobsmallnativeads();
            } else {
                fbsmallnativeads();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases whichever ads were loaded; a field is still null if its network's path never
        // ran.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
    }


    /**
     * Holds the fragments and their titles in two parallel lists. addFragment appends to both, so
     * index i of each list describes the same page.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager, int behavior) {
            super(fragmentManager, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            // An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title stored at the same index as the fragment, which TabLayout shows as
            // the tab label.
            return mFragmentTitleList.get(position);
        }
    }
}
