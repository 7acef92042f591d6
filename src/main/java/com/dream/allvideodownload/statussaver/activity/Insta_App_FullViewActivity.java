/*
 * Shows a post's or story's media in a swipeable pager and saves or shares the page on screen.
 * Setup reads the intent. When the "Story" extra is "1", the pages are built from the story item
 * list passed in. Otherwise the post code is fetched as JSON through the shared API client, and
 * instaObserver builds the pages from the parsed response. Position holds the current page index:
 * it is seeded from the intent, updated by page listeners, and read by Download to pick the model.
 * The share and download buttons record their action, pass through the storage permission check,
 * then call Download, which may show a preloaded interstitial first.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dream.allvideodownload.statussaver.MyApplication;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.Insta_App_FullView_ViewPageAdapter;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.instagram_module.Insta_App_FullViewModel;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;
import com.dream.allvideodownload.statussaver.model.Insta_Check_Vid_Photo;
import com.dream.allvideodownload.statussaver.model.Insta_Data_Photo_Video_Sidecar;
import com.dream.allvideodownload.statussaver.model.Insta_ResponseModel;
import com.dream.allvideodownload.statussaver.model.story.ItemModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class Insta_App_FullViewActivity extends AppCompatActivity {

    /**
     * Page models shown by the pager. They are filled either in initViews from the story list or
     * in instaObserver from the fetched post, and Download indexes the list with Position.
     */
    public ArrayList<Insta_App_FullViewModel> insta_app_fullViewModels;
    public Insta_App_FullView_ViewPageAdapter fullView_viewPageAdapter;
    public ViewPager vp_instafull;
    public CardView btn_share;
    public CardView btn_download;
    public ImageView btn_back;
    /**
     * One indicator per page, built in AddDots; only the fetched-post path creates them.
     */
    public ImageView[] insta_data_dot;
    public LinearLayout Fullscr_Slide_Dot;
    public int dotscount;
    public String Story;
    /**
     * Index of the page on screen. It starts from the "Position" extra and follows page selection,
     * so Download saves what the user is viewing.
     */
    public int Position = 0;
    /**
     * ShareRepostDownload is set to "Share" or "Download" by the click handlers and handed to
     * Utils.startDownload. It stays empty until a button is pressed.
     */
    public String UrlCode, ShareRepostDownload = "";

    public CommonClassForAPI commonClassForAPI;
    public ArrayList<ItemModel> IntentStoryImageList;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insat_app_activity_fullview);
        // Views and intent extras must be read before initViews, which uses Story, Position and
        // UrlCode.
        Insta_App_FullViewActivity.this.findids();
        // The interstitial starts loading here so it may be ready by the time Download checks
        // isLoaded.
        AdmobInterstitialads();
        Insta_App_FullViewActivity.this.initViews();
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Storage permissions checked before each save or share.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public void findids() {
        vp_instafull = findViewById(R.id.vp_instafull);
        btn_share = findViewById(R.id.btn_share);
        btn_download = findViewById(R.id.btn_download);
        btn_back = findViewById(R.id.btn_back);
        Fullscr_Slide_Dot = findViewById(R.id.Fullscr_Slide_Dot);
        commonClassForAPI = CommonClassForAPI.getInstance(Insta_App_FullViewActivity.this);

        // Callers must pass the "Story" extra, since equals is called on it directly. "1" selects
        // the story-list path; any other value selects the post fetch by code.
        Story = getIntent().getStringExtra("Story");
        if(Story.equals("1")) {
            IntentStoryImageList = (ArrayList<ItemModel>) getIntent().getSerializableExtra("StoryList");
        }
        Position = getIntent().getIntExtra("Position", 0);
        // UrlCode is used only by callFetchImages to build the post address.
        UrlCode = getIntent().getStringExtra("Code");
    }

    public void initViews() {

        insta_app_fullViewModels = new ArrayList<>();

        if(Story.equals("1")){

            // Each story item becomes one page. Its image URL is the first candidate of
            // image_versions2, used as both the image and the thumbnail.
            for (int i = 0; i < IntentStoryImageList.size(); i++) {
                Insta_App_FullViewModel fullViewModel = new Insta_App_FullViewModel();
                String videoUrl = "";

                // media type 2 is a video story item
                if (IntentStoryImageList.get(i).getMedia_type() == 2) {
                    fullViewModel.setVideo(true);
                    // Video stories take the first entry of video_versions as the playable URL;
                    // photos keep an empty video URL.
                    videoUrl = IntentStoryImageList.get(i).getVideo_versions().get(0).getUrl();

                } else {
                    fullViewModel.setVideo(false);
                }
                fullViewModel.setVideoUrl(videoUrl);
                fullViewModel.setImageUrl(IntentStoryImageList.get(i).getImage_versions2().getCandidates().get(0).getUrl());
                fullViewModel.setThumbnail(IntentStoryImageList.get(i).getImage_versions2().getCandidates().get(0).getUrl());
                fullViewModel.setId(IntentStoryImageList.get(i).getId());
                insta_app_fullViewModels.add(fullViewModel);
            }
            fullView_viewPageAdapter = new Insta_App_FullView_ViewPageAdapter(insta_app_fullViewModels, Insta_App_FullViewActivity.this);
            vp_instafull.setAdapter(fullView_viewPageAdapter);
            // The story path sets the starting page from Position and adds no dots.
            vp_instafull.setCurrentItem(Position);
            vp_instafull.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps Position in step with the swipe so Download saves the visible item.
                    Position = position;

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }else {
            // The post path fills the pager later, when instaObserver receives the response.
            callFetchImages();
        }

        btn_download.setOnClickListener(this::onDownloadClicked);
        btn_share.setOnClickListener(this::onShareClicked);
        btn_back.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        back(view);
    }

    private void onShareClicked(View view) {
        ShareRepostDownload = "Share";
        // From API 23, storage permissions are requested at runtime, so the save goes through
        // checkPermissions. Older versions skip the check and save straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Insta_App_FullViewActivity.this.checkPermissions(100);
        } else {
            Insta_App_FullViewActivity.this.Download();
        }
    }

    private void onDownloadClicked(View view) {
        ShareRepostDownload = "Download";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Insta_App_FullViewActivity.this.checkPermissions(100);
        } else {
            Insta_App_FullViewActivity.this.Download();
        }
    }
    /**
     * Collects only the permissions not yet granted. If any remain, they are requested and the
     * save waits for onRequestPermissionsResult; otherwise code 100 saves at once. Example: with
     * write granted and read denied, only read is requested.
     */
    public void checkPermissions(int REQUEST_CODE_PERMISSION) {
        final List<String> permissionsList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++)
            if (ContextCompat.checkSelfPermission(Insta_App_FullViewActivity.this, permissions[i]) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(permissions[i]);
        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(Insta_App_FullViewActivity.this, permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_PERMISSION);
            return;
        } else {

            if (REQUEST_CODE_PERMISSION == 100) {
                Download();
            }
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. When both permissions were requested, the save
        // runs if the first one in the request was granted.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Download();
            }
        }
    }

    private void callFetchImages() {

        String Url = "https://www.instagram.com/p/";
        // The address is the post path followed by the code and the "?__a=1" query. For example, a
        // code of abc ends in /p/abc?__a=1, and the observer expects a JSON object back.
        Url = Url + UrlCode + "?__a=1";

        try {
            // Progress is shown before the request, and each observer callback hides it.
            if (commonClassForAPI != null) {
                Utils.showProgress(Insta_App_FullViewActivity.this);
                commonClassForAPI.callResultWithSession(instaObserver, Url);
            } else {
                Utils.setToast(Insta_App_FullViewActivity.this, getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the post JSON into Insta_ResponseModel and appends one page model per media item. Any
     * parsing failure or null along the getter chain is caught and reported with a toast.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject response) {
            Utils.hideProgress();
            try {
                Gson gson = new Gson();
                Insta_ResponseModel responseModel = gson.fromJson(response.toString(), new TypeToken<Insta_ResponseModel>() {
                }.getType());
                boolean Is_video = false;
                // A non-null sidecar means a multi-item post; otherwise shortcode_media itself is
                // the single item.
                Insta_Data_Photo_Video_Sidecar sidecar_childrenModel = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();

                if (sidecar_childrenModel != null) {
                    List<Insta_Check_Vid_Photo> check_vid_photoList = sidecar_childrenModel.getEdges();
                    Insta_App_FullViewModel model;

                    for (int i = 0; i < check_vid_photoList.size(); i++) {
                        String thumb = null;
                        if (check_vid_photoList.get(i).getNode().isIs_video()) {
                            String aVideoUrl = check_vid_photoList.get(i).getNode().getVideo_url();
                            // The last display_resources entry becomes the thumbnail; with three
                            // entries, that is index 2.
                            thumb = check_vid_photoList.get(i).getNode().getDisplay_resources().get(check_vid_photoList.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            model = new Insta_App_FullViewModel();
                            model.setVideo(true);
                            model.setVideoUrl(aVideoUrl);
                            model.setImageUrl(thumb);
                            model.setThumbnail(thumb);
                            model.setId(String.valueOf(check_vid_photoList.get(i).getNode().getId()));

                        } else {
                            // Photo items use that same last display_resources entry as both the
                            // image and the thumbnail.
                            String imageUrl = check_vid_photoList.get(i).getNode().getDisplay_resources().get(check_vid_photoList.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            model = new Insta_App_FullViewModel();
                            model.setVideoUrl("");
                            model.setVideo(false);
                            model.setImageUrl(imageUrl);
                            model.setThumbnail(imageUrl);
                            model.setId(String.valueOf(check_vid_photoList.get(i).getNode().getId()));

                        }
                        // Models are appended in edge order, so page i matches edge i.
                        insta_app_fullViewModels.add(model);
                    }
                    fullView_viewPageAdapter = new Insta_App_FullView_ViewPageAdapter(insta_app_fullViewModels, Insta_App_FullViewActivity.this);
                    vp_instafull.setAdapter(fullView_viewPageAdapter);

                } else {
                    // Single-item post: one page is built from shortcode_media's own video flag,
                    // URLs and id.
                    Is_video = responseModel.getGraphql().getShortcode_media().isIs_video();
                    Insta_App_FullViewModel model = new Insta_App_FullViewModel();
                    if (Is_video) {
                        model.setVideo(true);
                        String aVideoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                        String thumb = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        model.setVideoUrl(aVideoUrl);
                        model.setImageUrl(thumb);
                        model.setThumbnail(thumb);
                        model.setId(String.valueOf(responseModel.getGraphql().getShortcode_media().getId()));

                    } else {
                        model.setVideoUrl("");
                        model.setVideo(false);
                        String imageUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        model.setImageUrl(imageUrl);
                        model.setThumbnail(imageUrl);
                        model.setId(String.valueOf(responseModel.getGraphql().getShortcode_media().getId()));

                    }
                    insta_app_fullViewModels.add(model);
                    fullView_viewPageAdapter = new Insta_App_FullView_ViewPageAdapter(insta_app_fullViewModels, Insta_App_FullViewActivity.this);
                    vp_instafull.setAdapter(fullView_viewPageAdapter);

                }
                // AddDots sizes the dots from the adapter's count, so it must run after
                // setAdapter.
                AddDots(Position);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(Insta_App_FullViewActivity.this, "Something went wrong");
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure only the progress is hidden; the list stays empty and Download returns
            // early.
            Utils.hideProgress();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgress();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates one inactive dot per page in Fullscr_Slide_Dot and marks dot 0 active. It also adds
     * a listener that, on each selection, resets all dots, marks the selected one and updates
     * Position. With 3 pages, selecting page 2 leaves dots 0 and 1 inactive and dot 2 active.
     */
    public void AddDots(int position) {
        dotscount = fullView_viewPageAdapter.getCount();
        insta_data_dot = new ImageView[dotscount];
        for (int i = 0; i < dotscount; i++) {
            insta_data_dot[i] = new ImageView(this);
            insta_data_dot[i].setImageDrawable(getDrawable(R.drawable.non_active_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            Fullscr_Slide_Dot.addView(insta_data_dot[i], params);
        }

        // Needs at least one page. With none, this index throws and the observer's catch shows the
        // error toast.
        insta_data_dot[0].setImageDrawable(getDrawable(R.drawable.active_dot));

        vp_instafull.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Position = position;

                for (int dot = 0; dot < dotscount; dot++) {
                    insta_data_dot[dot].setImageDrawable(getDrawable(R.drawable.non_active_dot));
                }

                insta_data_dot[position].setImageDrawable(getDrawable(R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Saves or shares the page at Position. Videos use the video URL with an .mp4 name, photos the
     * image URL with a .png name, both under Utils.RootDirectoryInsta. For example, a photo with
     * id 42 is saved as insta_42.png.
     */
    public void Download() {
        // Before the post arrives, or after its fetch failed, there is no page to save.
        if (insta_app_fullViewModels.isEmpty()) return;

        // When the app-level ad flag is on, a loaded interstitial is shown and isInterstrialShow
        // is set; onAdClosed clears that flag.
        if (MyApplication.getfb_admob_native()) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            MyApplication.appOpenManager.isInterstrialShow = true;
        }

        String url;
        String Path;
        String id;

        if (insta_app_fullViewModels.get(Position).isVideo()) {
            url = insta_app_fullViewModels.get(Position).getVideoUrl();
            Path = Utils.RootDirectoryInsta;
            id = "insta_" + insta_app_fullViewModels.get(Position).getId() + ".mp4";


        } else {
            url = insta_app_fullViewModels.get(Position).getImageUrl();
            Path = Utils.RootDirectoryInsta;
            id = "insta_" + insta_app_fullViewModels.get(Position).getId() + ".png";
        }

        // ShareRepostDownload tells startDownload whether this call is a share or a save.
        Utils.startDownload(url,Path,Insta_App_FullViewActivity.this,id,ShareRepostDownload);
    }
    /**
     * Builds and loads an interstitial with the unit id from MyApplication. Only onAdClosed acts,
     * clearing the app-open manager's isInterstrialShow flag.
     */
    private void AdmobInterstitialads() {

        mInterstitialAd = new InterstitialAd(Insta_App_FullViewActivity.this);
        mInterstitialAd.setAdUnitId(MyApplication.getadmob_Interstetial_id());
        AdRequest.Builder adRequest1 = new AdRequest.Builder();
        mInterstitialAd.loadAd(new AdRequest(adRequest1));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                MyApplication.appOpenManager.isInterstrialShow = false;
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
