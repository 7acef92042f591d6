/*
 * Shows the signed-in user's story tray as a horizontal strip and their timeline feed as a
 * vertical list, and turns download, repost and share taps on posts into file downloads. onCreate
 * binds the views and API helper in findids, then initViews builds both lists and asks for
 * stories; the timeline is requested only from the stories observer, after that stream ends or
 * fails. LimitedStart, Max_Id and isMoreAvailable are the paging state shared by the scroll
 * listener, the pull-to-refresh handler and timelineObserver. A post action saves the shortcode
 * and action label in Code and ShareRepostDownload, passes the storage permission check under
 * request code 101, then fetches the post's JSON, which instaObserver turns into download calls.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.instagram_module.TimelineAdapter;
import com.dream.allvideodownload.statussaver.instagram_module.TimelineClickInterface;
import com.dream.allvideodownload.statussaver.instagram_module.TimelineItemModel;
import com.dream.allvideodownload.statussaver.instagram_module.TimelineModel;
import com.dream.allvideodownload.statussaver.instagram_module.UserListAdapter;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;
import com.dream.allvideodownload.statussaver.interfaces.UserListInterface;
import com.dream.allvideodownload.statussaver.model.Insta_Check_Vid_Photo;
import com.dream.allvideodownload.statussaver.model.Insta_Data_Photo_Video_Sidecar;
import com.dream.allvideodownload.statussaver.model.Insta_Model_DisplayResource;
import com.dream.allvideodownload.statussaver.model.Insta_ResponseModel;
import com.dream.allvideodownload.statussaver.model.story.StoryModel;
import com.dream.allvideodownload.statussaver.model.story.TrayModel;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers the raw integer orientations, 0 and 1, that initViews passes to the two
 * layout managers.
 */
@SuppressLint("WrongConstant")
public class Insata_App_MainActivity extends AppCompatActivity implements UserListInterface, TimelineClickInterface {

    public RecyclerView rv_userlists, rv_user_posts;
    public UserListAdapter userListAdapter;
    public TimelineAdapter timelineAdapter;

    /**
     * Backing list for timelineAdapter, filled only by timelineObserver, which clears it when a
     * page arrives while LimitedStart is 0 and otherwise appends to it.
     */
    public ArrayList<TimelineItemModel> timelineListAll;

    public CircleImageView img_user_prolist;
    public TextView tv_username, tv_usersubname;
    /**
     * Number of non-empty timeline pages received since the last reset; while it is 0, the next
     * page replaces the list instead of extending it.
     */
    public int LimitedStart;
    public ProgressBar pb_progbar;

    /**
     * Paging cursor passed to getTimeline; empty asks for the first page, and it only changes when
     * a response carries a non-null next_max_id.
     */
    public String Max_Id = "";
    /**
     * Gate for the scroll listener: it is cleared before each page request and set again only from
     * the response, so one scroll to the end sends at most one request.
     */
    public boolean isMoreAvailable = false;

    public CommonClassForAPI commonClassForAPI;
    public SharePrefs sharePrefs;

    /**
     * Snapshot taken on each downward scroll, used only for the end-of-list check.
     */
    public int visibleItemCount, totalItemCount, pastVisiblesItems;
    public SwipeRefreshLayout swipeRefreshLayout;

    public ImageView btn_back, btn_search;
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Code and ShareRepostDownload hold the pending post action while the permission dialog is
     * open, so the result callback can carry it out.
     */
    public String Code = "";
    public String ShareRepostDownload = "";

    /**
     * Must run before initViews, which uses every view and helper assigned here.
     */
    public void findids() {
        pb_progbar = findViewById(R.id.pb_progbar);
        btn_back = findViewById(R.id.btn_back);
        rv_userlists = findViewById(R.id.rv_userlists);
        rv_user_posts = findViewById(R.id.rv_user_posts);
        img_user_prolist = findViewById(R.id.img_user_prolist);
        tv_username = findViewById(R.id.tv_username);
        tv_usersubname = findViewById(R.id.tv_usersubname);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        btn_search = findViewById(R.id.btn_search);

        //initial the class which will be use for calling APIs
        commonClassForAPI = CommonClassForAPI.getInstance(this);
        sharePrefs = SharePrefs.getInstance(this);
    }

    private void initViews() {
        try {
            // A failure while reading the saved profile only leaves the header unfilled; list
            // setup below still runs.
            tv_username.setText(sharePrefs.getString(SharePrefs.FULLNAME));
            tv_usersubname.setText(sharePrefs.getString(SharePrefs.USERNAME));
            Glide.with(this).load(sharePrefs.getString(SharePrefs.PROFILEIMAGEURL)).into(img_user_prolist);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One span with orientation 0 makes the story list a single horizontal row.
        GridLayoutManager userListLayoutManager = new GridLayoutManager(this, 1);
        rv_userlists.setLayoutManager(userListLayoutManager);
        rv_userlists.setNestedScrollingEnabled(false);
        userListLayoutManager.setOrientation(0);

        timelineListAll = new ArrayList<>();
        // Orientation 1 is vertical, so the feed scrolls top to bottom.
        LinearLayoutManager timelineLayoutManager = new LinearLayoutManager(this, 1, false);

        rv_user_posts.setLayoutManager(timelineLayoutManager);
        rv_user_posts.setNestedScrollingEnabled(false);
        timelineLayoutManager.setOrientation(1);

        timelineAdapter = new TimelineAdapter(this, timelineListAll, this);
        rv_user_posts.setAdapter(timelineAdapter);

        //refresh task
        swipeRefreshLayout.setRefreshing(true);
        callStoriesApi();

        swipeRefreshLayout.setOnRefreshListener(this::resetAndReloadFeed);
        btn_back.setOnClickListener(this::onBackButtonClick);
        btn_search.setOnClickListener(this::onSearchButtonClick);

        rv_user_posts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can fetch more; upward or sideways movement is ignored.
                if (dy > 0) {
                    visibleItemCount = timelineLayoutManager.getChildCount();
                    totalItemCount = timelineLayoutManager.getItemCount();
                    pastVisiblesItems = timelineLayoutManager.findFirstVisibleItemPosition();


                    if (isMoreAvailable) {
                        // Fires once the last child reaches the end of the data, e.g. 5 children
                        // on screen, first visible at 15, 20 items total: 5 + 15 = 20 >= 20.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                            // Cleared before the request so further scroll events cannot send a
                            // second request for the same page.
                            isMoreAvailable = false;
                            pb_progbar.setVisibility(View.VISIBLE);
                            callTimelineApi();
                        }
                    }
                }
            }
        });

        // Runtime permissions exist only from API 23; request code 100 asks without a follow-up
        // action.
        if (Build.VERSION.SDK_INT >= 23)
            checkPermissions(100);

        Utils.createFileFolder();
    }

    /**
     * Resetting LimitedStart to 0 makes the next non-empty page replace the old items, and the
     * empty Max_Id asks for the first page again; the timeline itself reloads through
     * storyObserver.
     */
    private void resetAndReloadFeed() {
        LimitedStart = 0;
        isMoreAvailable = false;
        Max_Id = "";
        callStoriesApi();
    }

    // Back button click event here
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    // Search button click event here
    private void onSearchButtonClick(View view) {
        // Without a saved login, the login screen opens for result code 100 instead of the search
        // screen.
        if (SharePrefs.getInstance(this).getBoolean(SharePrefs.ISINSTALOGIN))
            startActivity(new Intent(this, Insta_SearchActivity.class));
        else
            startActivityForResult(new Intent(this, Insta_LoginActivity.class), 100);
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of using the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_app_activity_main);
        findids();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both observers cancels their subscriptions, so late responses cannot update
        // views of a destroyed activity.
        storyObserver.dispose();
        timelineObserver.dispose();
    }

    /**
     * Builds the post's JSON address from its shortcode and sends it with the stored session; the
     * answer reaches instaObserver.
     */
    private void callDownloadImageApi(String code) {
        try {
            String Code_Url = "https://www.instagram.com/p/" + code + "?__a=1";
            try {
                if (commonClassForAPI != null) {
                    commonClassForAPI.callResultWithSession(instaObserver, Code_Url);
                } else {
                    Utils.setToast(this, getResources().getString(R.string.no_internet_connection));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /*Permission Section*/
    private void checkPermissions(int requestCode) {
        // Collects only the permissions not yet granted, so the dialog never asks for ones already
        // held.
        List<String> permissionsNeeded = new ArrayList<String>();

        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(permission);

        if (!permissionsNeeded.isEmpty()) {
            String[] permissionsArray = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            ActivityCompat.requestPermissions(this, permissionsArray, requestCode);
        } else {
            // When everything is already granted, code 101 starts the pending post action at once;
            // code 100 needs nothing more.
            if (requestCode == 101)
                callDownloadImageApi(Code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 has no follow-up; code 101 continues only if the first entry of the returned
        // array was granted, and an empty array from a cancelled dialog does nothing.
        switch (requestCode) {
            case 100:
                break;

            case 101:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDownloadImageApi(Code);
                }
                break;
        }
    }

    /**
     * Each emission replaces the story adapter with a new one built from the tray list.
     */
    private final DisposableObserver<StoryModel> storyObserver = new DisposableObserver<StoryModel>() {
        @Override
        public void onNext(@NonNull StoryModel storyModel) {
            try {
                userListAdapter = new UserListAdapter(Insata_App_MainActivity.this, storyModel.getTray(), Insata_App_MainActivity.this);
                rv_userlists.setAdapter(userListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            // A stories failure still loads the timeline, whose observer stops the spinner.
            callTimelineApi();
        }

        @Override
        public void onComplete() {
            // The timeline is requested once the stories stream ends: here, or in onError when
            // the stories request fails.
            callTimelineApi();
        }
    };

    /**
     * Parses the post JSON and picks what to fetch: a multi-item post with Download fetches every
     * child, a multi-item post with Share or Repost fetches only the first child, and a single
     * post fetches itself. Any missing field throws inside the try, so nothing is downloaded.
     */
    private final DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(@NonNull JsonObject response) {
            // The progress indicator is hidden on the first response and again on completion, so
            // one of the two closes it.
            Utils.hideProgress();
            try {
                Insta_ResponseModel mainResponse = new Gson().fromJson(response.toString(), new TypeToken<Insta_ResponseModel>() {
                }.getType());
                Insta_Data_Photo_Video_Sidecar sidecar = mainResponse.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (sidecar != null) {
                    List<Insta_Check_Vid_Photo> data = sidecar.getEdges();

                    if (ShareRepostDownload.equals("Download")) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getNode().isIs_video()) {
                                // Files are named from the item id, e.g. id 123 gives
                                // insta_123.mp4 for a video or insta_123.png for an image.
                                Utils.startDownload(data.get(i).getNode().getVideo_url(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + data.get(i).getNode().getId() + ".mp4", ShareRepostDownload);
                            } else {
                                // Takes the last entry of display_resources; with three entries
                                // that is index 2.
                                Insta_Model_DisplayResource resource = data.get(i).getNode().getDisplay_resources().get(data.get(i).getNode().getDisplay_resources().size() - 1);
                                Utils.startDownload(resource.getSrc(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + data.get(i).getNode().getId() + ".png", ShareRepostDownload);
                            }
                        }
                    } else {
                        // Share and Repost need one file, so only the first child is passed on.
                        if (data.get(0).getNode().isIs_video()) {
                            Utils.startDownload(data.get(0).getNode().getVideo_url(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + data.get(0).getNode().getId() + ".mp4", ShareRepostDownload);
                        } else {
                            Insta_Model_DisplayResource resource = data.get(0).getNode().getDisplay_resources().get(data.get(0).getNode().getDisplay_resources().size() - 1);
                            Utils.startDownload(resource.getSrc(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + data.get(0).getNode().getId() + ".png", ShareRepostDownload);
                        }
                    }
                } else {
                    if (mainResponse.getGraphql().getShortcode_media().isIs_video()) {
                        Utils.startDownload(mainResponse.getGraphql().getShortcode_media().getVideo_url(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + mainResponse.getGraphql().getShortcode_media().getId() + ".mp4", ShareRepostDownload);
                    } else {
                        Insta_Model_DisplayResource resource = mainResponse.getGraphql().getShortcode_media().getDisplay_resources().get(mainResponse.getGraphql().getShortcode_media().getDisplay_resources().size() - 1);
                        Utils.startDownload(resource.getSrc(), Utils.RootDirectoryInsta, Insata_App_MainActivity.this, "insta_" + mainResponse.getGraphql().getShortcode_media().getId() + ".png", ShareRepostDownload);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            Utils.hideProgress();
        }
    };

    private final DisposableObserver<TimelineModel> timelineObserver = new DisposableObserver<TimelineModel>() {
        @Override
        public void onNext(@NonNull TimelineModel timelineModel) {
            // Both loading indicators stop as soon as any response arrives, even before it is
            // parsed.
            swipeRefreshLayout.setRefreshing(false);
            pb_progbar.setVisibility(View.GONE);
            if (timelineModel != null) {
                try {
                    // An empty page ends paging by leaving isMoreAvailable false, and LimitedStart
                    // does not advance.
                    if (timelineModel.getItems().size() > 0) {
                        if(LimitedStart == 0){
                            timelineListAll.clear();
                        }

                        for (int i = 0; i < timelineModel.getItems().size(); i++) {
                            // Items with pk 0 or a null id are dropped and never reach the
                            // adapter.
                            if (timelineModel.getItems().get(i).getPk() != 0 && timelineModel.getItems().get(i).getId() != null)
                                timelineListAll.add(timelineModel.getItems().get(i));
                        }

                        //inc limit start
                        LimitedStart++;

                        // Re-enables the scroll listener only when the response reports further
                        // pages.
                        isMoreAvailable = timelineModel.isMore_available();

                        if (timelineModel.getNext_max_id() != null) {
                            Max_Id = timelineModel.getNext_max_id();
                        }
                    }else
                        isMoreAvailable = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parsing error the adapter is not notified, so items already added
                    // stay unseen until the next refresh.
                    return;
                }
            }
            // Runs on every successful response, including a null model, so the list always
            // redraws from timelineListAll.
            timelineAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // On failure isMoreAvailable stays false, so only a pull-to-refresh can load more
            // pages.
            swipeRefreshLayout.setRefreshing(false);
            pb_progbar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            swipeRefreshLayout.setRefreshing(false);
            pb_progbar.setVisibility(View.GONE);
        }
    };

    /*Click callbacks from the adapters*/
    @Override
    public void userListClick(int position, TrayModel trayModelList) {
        Intent intent = new Intent(this, Insta_Person_StoryFeed_Main_Activity.class);
        // Every extra is sent as a string built by concatenation, so a null field arrives as the
        // text "null".
        intent.putExtra("UserId", "" + trayModelList.getUser().getPk());
        intent.putExtra("Name", "" + trayModelList.getUser().getFull_name());
        intent.putExtra("UserName", "" + trayModelList.getUser().getUsername());
        intent.putExtra("ProfileImage", "" + trayModelList.getUser().getProfile_pic_url());
        startActivity(intent);
    }

    @Override
    public void UserProfileClick(int position, TimelineItemModel itemModel) {
        Intent intent = new Intent(this, Insta_Person_StoryFeed_Main_Activity.class);
        intent.putExtra("UserId", "" + itemModel.getUser().getPk());
        intent.putExtra("Name", "" + itemModel.getUser().getFull_name());
        intent.putExtra("UserName", "" + itemModel.getUser().getUsername());
        intent.putExtra("ProfileImage", "" + itemModel.getUser().getProfile_pic_url());
        startActivity(intent);
    }

    @Override
    public void TimelineImageClick(int position, TimelineItemModel itemModel) {
        // Opens the full view with the post shortcode; Story "0" and the empty StoryUrl give the
        // full view no story to show.
        Intent intent = new Intent(this, Insta_App_FullViewActivity.class);
        intent.putExtra("Code", "" + itemModel.getCode());
        intent.putExtra("Story", "0");
        intent.putExtra("StoryUrl", "");
        intent.putExtra("Position", 0);
        startActivity(intent);
    }

    @Override
    public void DownloadClick(int position, TimelineItemModel itemModel) {
        // Below API 23 the permission step is skipped and the download request is sent at once.
        Code = itemModel.getCode();
        ShareRepostDownload = "Download";
        if (Build.VERSION.SDK_INT >= 23)
            checkPermissions(101);
        else
            callDownloadImageApi(itemModel.getCode());
    }

    @Override
    public void RepostClick(int position, TimelineItemModel itemModel) {
        Code = itemModel.getCode();
        // Same route as DownloadClick; instaObserver fetches only the first item of a multi-item
        // post for this label.
        ShareRepostDownload = "Repost";
        if (Build.VERSION.SDK_INT >= 23)
            checkPermissions(101);
        else
            callDownloadImageApi(itemModel.getCode());
    }

    @Override
    public void ShareClick(int position, TimelineItemModel itemModel) {
        Code = itemModel.getCode();
        // Same route as RepostClick, with the label "Share" passed through to Utils.startDownload.
        ShareRepostDownload = "Share";
        if (Build.VERSION.SDK_INT >= 23)
            checkPermissions(101);
        else
            callDownloadImageApi(itemModel.getCode());
    }

    /*Call API's for User List and TimeLine*/
    public void callStoriesApi() {
        // A new network helper is made on each call; when offline, storyObserver never runs, so no
        // timeline request follows either.
        try {
            com.dream.allvideodownload.statussaver.util.Utils normalUtls = new com.dream.allvideodownload.statussaver.util.Utils(this);
            // Without a network, a toast is shown, the spinner stops and no stories request is sent.
            if (!normalUtls.isNetworkAvailable()) {
                com.dream.allvideodownload.statussaver.util.Utils.setToast(this, getResources().getString(R.string.no_internet_connection));
                swipeRefreshLayout.setRefreshing(false);
            } else {
                if (commonClassForAPI != null)
                    commonClassForAPI.getStories(storyObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current Max_Id cursor, so the page received depends on the last next_max_id stored
     * by timelineObserver.
     */
    public void callTimelineApi() {
        try {
            com.dream.allvideodownload.statussaver.util.Utils normalUtls = new com.dream.allvideodownload.statussaver.util.Utils(this);
            // Without a network, a toast is shown, both loading indicators stop and isMoreAvailable
            // stays false, so scrolling cannot retry until a refresh.
            if (!normalUtls.isNetworkAvailable()) {
                com.dream.allvideodownload.statussaver.util.Utils.setToast(this, getResources().getString(R.string.no_internet_connection));
                swipeRefreshLayout.setRefreshing(false);
                pb_progbar.setVisibility(View.GONE);
            } else {
                if (commonClassForAPI != null)
                    commonClassForAPI.getTimeline(timelineObserver, Max_Id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
