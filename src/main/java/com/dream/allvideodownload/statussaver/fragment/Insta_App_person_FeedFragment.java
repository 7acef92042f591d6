/*
 * Shows one user's feed items in a three-column grid and loads further pages as the user scrolls.
 * The first request goes out with an empty MaxId. Each response in storyObserver appends items to
 * feedImageList, counts a page in LIMITSTART, and stores isMoreAvailable and the next max id for
 * the following request. Scrolling to the end of the grid requests the next page while
 * isMoreAvailable is true, and pull-to-refresh is handed to FeedRefreshListener. Unlike the story
 * grid, the adapter is built once on feedImageList, which is then changed in place and notified.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Insta_App_FullViewActivity;
import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.adapter.StoryViewAdapter;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.instagram_module.GalleryItemSelectListener;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;
import com.dream.allvideodownload.statussaver.interfaces.FileListClickInterface;
import com.dream.allvideodownload.statussaver.model.story.FullDetailModel;
import com.dream.allvideodownload.statussaver.model.story.ItemModel;

import app.listeners.fragment.FeedRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class Insta_App_person_FeedFragment extends Fragment implements FileListClickInterface {
    /**
     * Set only from a response and cleared just before a page request is sent. It therefore also
     * guards against overlapping page loads.
     */
    public boolean isMoreAvailable = false;
    /**
     * Cursor for the next page. It is empty for the first page, then holds the last non-null
     * next_max_id a response returned.
     */
    public String MaxId = "";
    public String UserId = "";

    private Insta_Person_StoryFeed_Main_Activity activity;
    public static StoryViewAdapter storyViewAdapter;
    public ArrayList<ItemModel> feedImageList;
    public ProgressBar pb_loadingdata;
    public RecyclerView rv_feed_data;
    public GalleryItemSelectListener galleryItemSelectListener;

    public CommonClassForAPI commonClassForAPI;

    public SwipeRefreshLayout refreshLayout;

    public TextView tv_nodatafound;
    public int visibleItemCount;
    public int totalItemCount;

    /**
     * Number of pages loaded so far; 0 means the next response is the first page and replaces the
     * list. It is static, so all instances of this class share one count.
     */
    public static int LIMITSTART = 0;
    public int pastVisiblesItems;


    /**
     * One observer serves the first load, paging and refresh. Each callback hides both the pull
     * spinner and the page progress bar.
     */
    private final DisposableObserver<FullDetailModel> storyObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(FullDetailModel model) {
            refreshLayout.setRefreshing(false);
            pb_loadingdata.setVisibility(View.GONE);
            try {
                // A null model changes no state, but the spinners are still hidden and the adapter
                // is still notified below.
                if (model != null) {
                    if (model.getFeed().getItems().size() > 0) {
                        tv_nodatafound.setVisibility(View.GONE);
                        // On the first page the old items are dropped, so a response after a reset
                        // replaces the grid instead of adding to it.
                        if (LIMITSTART == 0) {
                            feedImageList.clear();
                        }
                        feedImageList.addAll(model.getFeed().getItems());
                        LIMITSTART++;
                        isMoreAvailable = model.getFeed().isMore_available();
                        // A null next id keeps the previous MaxId.
                        if (model.getFeed().getNext_max_id() != null)
                            MaxId = model.getFeed().getNext_max_id();
                    } else {
                        // An empty page ends paging. The no-data text appears only if nothing was
                        // loaded before, so an empty later page keeps the existing grid.
                        isMoreAvailable = false;
                        if (LIMITSTART == 0) tv_nodatafound.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while reading the response returns before the adapter is notified, so
                // the grid stays as it was drawn.
                return;
            }
            // When Utils.allSelected is 1, the list is handed to the adapter again before notifying.
            if (Utils.allSelected == 1) {
                storyViewAdapter.updateReceiptsList(feedImageList);
            }
            storyViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            refreshLayout.setRefreshing(false);
            pb_loadingdata.setVisibility(View.GONE);
            // If a later page fails, the loaded items stay visible; only a failed first page shows
            // the no-data text.
            if (LIMITSTART == 0) {
                tv_nodatafound.setVisibility(View.VISIBLE);
            }
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            pb_loadingdata.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    };


    /**
     * Stores the id in the arguments Bundle under "m", so the fragment can read it back in
     * onCreate.
     */
    public static Insta_App_person_FeedFragment newInstance(String id) {
        Insta_App_person_FeedFragment fragment = new Insta_App_person_FeedFragment();
        Bundle args = new Bundle();
        args.putString("m", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            UserId = getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_preson_feed_story_fragment, container, false);
        findids(view);
        initViews();
        return view;
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        // onNext changes this list in place and then notifies the adapter built on it below.
        feedImageList = new ArrayList<>();
        // A new grid starts with no pages, whatever another user's feed loaded before.
        LIMITSTART = 0;
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rv_feed_data.setLayoutManager(layoutManager);
        rv_feed_data.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(1);


        storyViewAdapter = new StoryViewAdapter(activity, feedImageList, this, galleryItemSelectListener);
        rv_feed_data.setAdapter(storyViewAdapter);
        // The spinner is switched on here because callStoriesDetailApi never switches it on. When
        // offline, that method switches it off again.
        refreshLayout.setRefreshing(true);
        callStoriesDetailApi();
        // REFRESHING DATA
        refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));

        // loads the next page once the end of the grid is reached
        rv_feed_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) can start a page load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (isMoreAvailable) {
                        // Example: with 9 children shown, the first visible at position 30 and 39
                        // items in total, 9 + 30 >= 39 loads the next page. Clearing
                        // isMoreAvailable first stops further scroll events from sending duplicate
                        // requests until a response sets it again. Offline no request is sent, so
                        // paging stays on and no spinner shows.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (isNetworkAvailable()) {
                                isMoreAvailable = false;
                                pb_loadingdata.setVisibility(View.VISIBLE);
                            }
                            callStoriesDetailApi();
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts again from the first page. LIMITSTART 0 makes the next response replace the list, and
     * the empty MaxId asks for the first page. The adapter's selection is cleared before the
     * request goes out.
     */
    private void resetFeed() {
        LIMITSTART = 0;
        isMoreAvailable = false;
        MaxId = "";

        storyViewAdapter.clearSelection();
        callStoriesDetailApi();
    }

    /**
     * Sends the current MaxId, so which page is fetched depends on what earlier responses stored.
     */
    public void callStoriesDetailApi() {
        try {
            // When offline, the pull spinner stops and a toast is shown. Nothing is sent, so
            // isMoreAvailable and MaxId keep their values.
            if (!isNetworkAvailable()) {
                refreshLayout.setRefreshing(false);
                com.dream.allvideodownload.statussaver.util.Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            } else {
                if (commonClassForAPI != null) {
                    commonClassForAPI.getFullDetailFeed(storyObserver, this.UserId, MaxId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void findids(View view) {
        pb_loadingdata = (ProgressBar) view.findViewById(R.id.pb_loadingdata);
        rv_feed_data = (RecyclerView) view.findViewById(R.id.rv_feed_data);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        tv_nodatafound = (TextView) view.findViewById(R.id.tv_nodatafound);
        galleryItemSelectListener = Insta_Person_StoryFeed_Main_Activity.storyFeedDetailActivity;
        // findids runs inside onCreateView, after onAttach has set activity, so the API instance
        // is obtained with the host activity.
        commonClassForAPI = CommonClassForAPI.getInstance(activity);

    }

    @Override
    public void getPosition(int position) {
        Intent intentFullview = new Intent(activity, Insta_App_FullViewActivity.class);
        // "Story" is "0" and the "Position" extra is always 0. The viewer gets the tapped item's
        // code together with the full list.
        intentFullview.putExtra("Code", "" + feedImageList.get(position).getCode());
        intentFullview.putExtra("Story", "0");
        intentFullview.putExtra("StoryList", feedImageList);
        intentFullview.putExtra("Position", 0);
        activity.startActivity(intentFullview);
    }

    /**
     * Calls getActivity(), so the fragment must be attached. It returns true only when an active
     * network exists and reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (Insta_Person_StoryFeed_Main_Activity) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to
        // Insta_Person_StoryFeed_Main_Activity; any other host throws ClassCastException.
        activity = (Insta_Person_StoryFeed_Main_Activity) context;
    }

}
