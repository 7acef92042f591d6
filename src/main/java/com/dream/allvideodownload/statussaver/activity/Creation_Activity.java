/*
 * Shows the non-empty subfolders of Download/All Status Saver on external storage as a grid, and a
 * small native ad above it. onCreate binds the views through findids and, only when a network is
 * connected, loads either an AdMob native ad or a Facebook native banner, depending on a
 * MyApplication flag. An AdMob load failure falls back to the Facebook banner. onResume rescans
 * the folder on every return, and each cell opens MyPhotoCreationActivity for its folder. The
 * current ad objects are kept in fields, so a newly loaded AdMob ad destroys the previous one and
 * onDestroy releases both.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.Creation_Folder_Item;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.card.MaterialCardView;

import app.listeners.AlbumDeleteClickListener;
import app.listeners.CreationBackListener;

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

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Creation_Activity extends Activity {
    public ImageView btn_back;
    /**
     * Filled with the absolute path of every entry listed in the folder, including the plain files
     * and empty folders that the grid skips.
     */
    public String[] FilePathStrings;
    /**
     * The same list object is handed to MyAlbumAdapter, so clearing or adding here changes what
     * the adapter shows, and the cell click handler reads names from it by position.
     */
    public ArrayList<Creation_Folder_Item> folder_items;
    public MyAlbumAdapter folder_adapter;

    public TextView tv_no_data;
    public GridView rv_creationdata;
    /**
     * Card wrapping both ad containers; the Facebook listener shows it when an ad loads and hides
     * it on error.
     */
    public CardView ad;
    public FrameLayout admobsmallads;
    /**
     * Reassigned by inflateAd from the same view id before the banner is added to it.
     */
    public NativeAdLayout fbmobsmallads;

    /**
     * Each asset view is registered with the ad view before it is filled, and setNativeAd is
     * called last so the ad binds to views that are already populated. A missing body or call to
     * action is made INVISIBLE, which keeps its space in the layout, while a missing icon is GONE
     * and takes no space.
     */
    public static void populateUnifiedNativeAdView(final UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Body and call to action are hidden when the ad has none.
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

        // The icon is read through a cast to UnifiedNativeAdImpl, so the ad passed in must be that
        // implementation or the cast throws ClassCastException.
        if (((UnifiedNativeAdImpl) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((UnifiedNativeAdImpl) nativeAd).icon.drawable);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Bind the populated view to the native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds the loader from the SDK's factory classes, attaches a loaded listener and a failure
     * listener, wraps it in an AdLoader and sends one request. A loaded ad replaces whatever is in
     * admobsmallads, and a failure hands over to fbsmallnativeads.
     */
    public void admobsmallnativeads() {
        String admob_nativ_id = MyApplication.getadmob_nativ_id();
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = unifiedNativeAd -> {
            // Destroy the previously loaded ad before showing the new one.
            if (nativeAd != null)
                nativeAd.destroy();
            // Kept in a field so the next load and onDestroy can destroy it.
            nativeAd = unifiedNativeAd;
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            UnifiedNativeAdView ad_view = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.small_native, null);
            populateUnifiedNativeAdView(unifiedNativeAd, ad_view);
            // Clearing first leaves exactly one ad view in the container when a new ad replaces an
            // old one.
            admobsmallads.removeAllViews();
            admobsmallads.addView(ad_view);
        };
        AdSdkUtil.checkNotNull(this, "context cannot be null");
        AdClientFactory clientFactory = AdClientSingletons.INSTANCE.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        Objects.requireNonNull(clientFactory);
        NativeAdLoader nativeAdLoader = new NativeAdLoaderFactory(clientFactory, this, admob_nativ_id, adapterCreator).create(this, false);
        try {
            nativeAdLoader.setUnifiedNativeAdLoadedListener(new UnifiedNativeAdLoadedListenerHolder(listener));
        } catch (RemoteException e) {
            AdSdkUtil.logError("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // This is the only route to the Facebook banner when the AdMob flag is on, so each
                // failed AdMob request makes one Facebook attempt.
                fbsmallnativeads();
            }
        };
        try {
            nativeAdLoader.setAdListener(new AdListenerHolder(adListener));
        } catch (RemoteException e) {
            AdSdkUtil.logError("Failed to set AdListener.", e);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, nativeAdLoader.build());
        } catch (RemoteException e) {
            AdSdkUtil.logError("Failed to build AdLoader.", e);
        }
        AdRequestDataBuilder requestParams = new AdRequestDataBuilder();
        // Registers one device id as a test device for this request only.
        requestParams.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData request = new AdRequestData(requestParams);
        try {
            adLoader.loader.loadAd(AdRequestParcel.create(adLoader.context, request));
        } catch (RemoteException e) {
            AdSdkUtil.logError("Failed to load ad.", e);
        }

    }

    /**
     * The current Facebook banner; onAdLoaded compares its callback argument against this field.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    private UnifiedNativeAd nativeAd;

    /**
     * unregisterView runs first so the ad is detached from any views registered earlier. The
     * banner layout is inflated with attachToRoot false and then added to the container
     * explicitly.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister any views previously attached to the ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        fbmobsmallads =
                findViewById(R.id.fbmobsmallads);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_nativ_banner, fbmobsmallads, false);
        fbmobsmallads.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view is put at index 0 of its cleared container, so only one is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, fbmobsmallads);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // A missing call to action is made INVISIBLE, so the button keeps its space.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole banner is registered with the icon as the media view, but only the title and
        // the button are clickable.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Reports true when the directory stream yields no first entry. Try-with-resources closes the
     * stream, including when an exception is thrown.
     */
    private static boolean isDirEmpty(final Path directory) throws IOException {
        try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(directory)) {
            return !dirStream.iterator().hasNext();
        }
    }

    /**
     * Creates a banner for the configured placement id and keeps it in nativeBannerAd, then
     * requests it with a listener. The listener hides the ad card on error, shows it on load, and
     * inflates the banner into fbmobsmallads.
     */
    public void fbsmallnativeads() {
        nativeBannerAd = new NativeBannerAd(this, MyApplication.getfb_small_native_id());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Creation_Activity.this.ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Creation_Activity.this.ad.setVisibility(View.VISIBLE);
                // The card is already visible at this point, but the banner is inflated only when
                // the callback belongs to the ad held in the field, so a callback for an older
                // request inflates nothing.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Runs from onCreate, before the first onResume, so the list and views exist when
     * getstoragedata first uses them.
     */
    public void findids() {
        folder_items = new ArrayList<>();
        rv_creationdata = findViewById(R.id.rv_creationdata);
        tv_no_data = findViewById(R.id.tv_no_data);
        btn_back = findViewById(R.id.btn_back);
        ad = findViewById(R.id.ad);
        admobsmallads = findViewById(R.id.admobsmallads);
        fbmobsmallads = findViewById(R.id.fbmobsmallads);

        btn_back.setOnClickListener(new CreationBackListener(this));
    }

    /**
     * Called from onResume, so the grid is rebuilt every time the screen comes back. Plain files
     * and subfolders with no entries are skipped, and any exception ends the scan with the folders
     * found so far.
     */
    public void getstoragedata() {
        // collect the non-empty folders under Download/All Status Saver
        try {
            // Clearing first stops repeated resumes from adding the same folders again.
            folder_items.clear();
            // For example, with a storage root of /sdcard this names /sdcard/Download/All Status
            // Saver.
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Status Saver");
            // When the folder is absent, the adapter and the no-data label keep the state they had
            // before.
            if (f.isDirectory()) {
                File[] allFiles = f.listFiles();
                FilePathStrings = new String[(allFiles.length)];
                for (int i = 0; i < allFiles.length; i++) {
                    FilePathStrings[i] = allFiles[i].getAbsolutePath();
                    if (!(allFiles[i].getAbsolutePath().length() == 0)) {
                        File file = new File(allFiles[i].getAbsolutePath());
                        // For example, a folder holding 3 entries gives 3 and is kept, while a
                        // folder with none gives 0 and is skipped.
                        int numFiles = file.isDirectory() ? file.listFiles().length : 0;
                        if (numFiles == 0) continue;
                        Creation_Folder_Item item = new Creation_Folder_Item();
                        item.setFolderPath(allFiles[i].getAbsolutePath());
                        item.setFoldername(allFiles[i].getName());
                        // Stored as text, so 3 entries become "3", which the adapter shows as "(3
                        // Items)".
                        item.setTotalItem(String.valueOf(new File(allFiles[i].getAbsolutePath()).listFiles().length));
                        // Each entry overwrites the cover, so the last one listed wins;
                        // File.listFiles gives no fixed order, so which entry becomes the cover is
                        // not fixed either.
                        for (File entry : allFiles[i].listFiles()) {
                            item.setFolderImage(entry.getAbsolutePath());
                        }
                        folder_items.add(item);
                    }

                }
                if (folder_items.size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                }
                // A new adapter is made on every successful scan and set on the grid.
                folder_adapter = new MyAlbumAdapter(this, folder_items);
                rv_creationdata.setAdapter(folder_adapter);
            }

        } catch (Exception e) {
            // Because the existing adapter shares folder_items, notifying it shows the partial
            // list collected before the exception; if no adapter exists yet, the grid is not
            // updated.
            tv_no_data.setVisibility(folder_items.size() == 0 ? View.VISIBLE : View.GONE);
            if (folder_adapter != null) folder_adapter.notifyDataSetChanged();
        }

    }

    /**
     * An inner class, so its click handler can read the activity's folder_items and call
     * startActivity.
     */
    public class MyAlbumAdapter extends BaseAdapter {
        public Activity activity;
        public ArrayList<Creation_Folder_Item> list;
        public LayoutInflater mInflater;

        public MyAlbumAdapter(Activity activity, ArrayList<Creation_Folder_Item> items) {
            this.activity = activity;
            list = items;
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself rather than the folder item.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint({"ViewHolder", "InflateParams", "SetTextI18n", "ResourceType"})
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh cell is inflated on every call and the passed-in view is not reused; the
            // holder is only a local grouping of the cell's views.
            view = mInflater.inflate(R.layout.module_shoeadapter_myalbum, null, false);
            Holder holder = new Holder();
            holder.mcard = view.findViewById(R.id.mcard);
            holder.imageView = view.findViewById(R.id.imageView);
            holder.imgDelete = view.findViewById(R.id.imgDelete);
            holder.albumTitle = view.findViewById(R.id.albumTitle);
            holder.totalImage = view.findViewById(R.id.totalImage);

            // Glide loads the folder's cover path into the image, showing the placeholder until it
            // is ready.
            Glide.with(activity)
                    .load(list.get(position).getFolderImage())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.imageView);

            holder.albumTitle.setText(list.get(position).getFoldername());
            holder.totalImage.setText("(" + list.get(position).getTotalItem() + " Items)");

            // The delete listener receives this adapter and the cell's position.
            holder.imgDelete.setOnClickListener(new AlbumDeleteClickListener(this, position));

            holder.mcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Creation_Activity.this, MyPhotoCreationActivity.class);
                    // The folder name is passed under the "Name" extra; folder_items is the list
                    // this adapter was built with, so positions match.
                    intent.putExtra("Name", folder_items.get(position).getFoldername());
                    startActivity(intent);
                }
            });
            return view;
        }

        public class Holder {
            public MaterialCardView mcard;
            public ImageView imageView;
            public ImageView imgDelete;
            public TextView albumTitle;
            public TextView totalImage;
        }

    }

    /**
     * Returns false when there is no active network and true only if the active one reports it is
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_activity);
        findids();
        // Offline, no ad is requested, so the ad card keeps its layout state.
        if (isNetworkAvailable()) {
            // true tries AdMob first with Facebook as the fallback; false goes straight to the
            // Facebook banner.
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
        // Either field may still be null if its ad was never requested, hence the checks.
        if (nativeAd != null)
            nativeAd.destroy();
        if (nativeBannerAd != null)
            nativeBannerAd.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning on every resume makes folders added or removed while this screen was hidden
        // show up when it returns.
        getstoragedata();
    }

}
