/*
 * Shows the story items of one user, whose id comes from the "m" argument, in a three-column grid.
 * onCreateView binds the views and sends a request through CommonClassForAPI with an empty max id.
 * storyObserver takes the reel_feed item list from each FullDetailModel and builds a new
 * StoryViewAdapter for it. Pull-to-refresh sends the same request again. A tapped cell comes back
 * through getPosition, which opens Insta_App_FullViewActivity with the whole list and the tapped
 * position.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class Insta_App_Person_StoryFragment extends Fragment implements FileListClickInterface {

    /**
     * Used for the first load and for every refresh. Each callback stops the refresh spinner
     * first, so the spinner clears whether the call succeeds, fails or completes.
     */
    private DisposableObserver<FullDetailModel> storyObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(FullDetailModel model) {
            refreshLayout.setRefreshing(false);
            try {
                // A null reel feed or item list throws inside the try and is only logged. The grid
                // and the no-data text then stay as they were.
                if (model.getReel_feed().getItems().size() > 0) {
                    tv_nodatafound.setVisibility(View.GONE);
                    // The list is replaced rather than appended to, and a new adapter is set, so
                    // each response shows only its own items. getPosition later indexes this same
                    // list.
                    storyImageList = model.getReel_feed().getItems();
                    storyViewAdapter = new StoryViewAdapter(activity, storyImageList, Insta_App_Person_StoryFragment.this, galleryItemSelectListener);
                    rv_story_data.setAdapter(storyViewAdapter);
                } else {
                    tv_nodatafound.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            refreshLayout.setRefreshing(false);
            e.printStackTrace();

        }

        @Override
        public void onComplete() {
            refreshLayout.setRefreshing(false);
        }
    };

    public Insta_Person_StoryFeed_Main_Activity activity;
    public ProgressBar pb_loadingdata;
    /**
     * Static, so one adapter reference is shared by every instance of this fragment class.
     */
    public static StoryViewAdapter storyViewAdapter;
    public RecyclerView rv_story_data;
    public CommonClassForAPI commonClassForAPI;

    public ArrayList<ItemModel> storyImageList;
    public TextView tv_nodatafound;
    public GalleryItemSelectListener galleryItemSelectListener;
    /**
     * Stays empty when no arguments were set. Otherwise onCreate overwrites it with the "m"
     * argument, which is null if that key is absent.
     */
    public String UserId = "";
    public SwipeRefreshLayout refreshLayout;

    /**
     * Stores the id in the arguments Bundle under "m", so the fragment can read it back in
     * onCreate.
     */
    public static Insta_App_Person_StoryFragment newInstance(String id) {
        Insta_App_Person_StoryFragment fragment = new Insta_App_Person_StoryFragment();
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
        // Read from a static field on the host activity class, so it holds whatever that field
        // contains when the view is built.
        galleryItemSelectListener = Insta_Person_StoryFeed_Main_Activity.storyFeedDetailActivity;
        pb_loadingdata = (ProgressBar) view.findViewById(R.id.pb_loadingdata);
        rv_story_data = (RecyclerView) view.findViewById(R.id.rv_feed_data);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        tv_nodatafound = (TextView) view.findViewById(R.id.tv_nodatafound);

        // activity is already set here because onAttach runs before onCreateView.
        commonClassForAPI = CommonClassForAPI.getInstance(activity);
        initViews();


        return view;
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        // Three columns. setOrientation(1) passes RecyclerView's vertical constant as a plain int,
        // which the WrongConstant suppression covers.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rv_story_data.setLayoutManager(layoutManager);
        rv_story_data.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(1);
        // The first request is sent as soon as the views exist, without waiting for a swipe.
        callStoriesDetailApi();
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    public void refresh() {
        callStoriesDetailApi();

    }

    private void callStoriesDetailApi() {
        try {
            // When offline, the spinner stops, a toast is shown and no request is sent.
            if (!new Utils(activity).isNetworkAvailable()) {
                refreshLayout.setRefreshing(false);
                Utils.setToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            } else {
                // If no API instance was obtained, nothing is sent and the spinner keeps its
                // current state.
                if (commonClassForAPI != null) {
                    refreshLayout.setRefreshing(true);
                    commonClassForAPI.getFullDetailFeed(storyObserver, UserId, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPosition(int position) {
        Intent intentFullview = new Intent(activity, Insta_App_FullViewActivity.class);
        // "Story" set to "1" marks the list as stories for the viewer, where the feed grid sends
        // "0". position indexes storyImageList, which is set only after a non-empty response.
        intentFullview.putExtra("Code", "" + storyImageList.get(position).getCode());
        intentFullview.putExtra("Story", "1");
        intentFullview.putExtra("StoryList", storyImageList);
        intentFullview.putExtra("Position", position);
        activity.startActivity(intentFullview);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to
        // Insta_Person_StoryFeed_Main_Activity; any other host throws ClassCastException.
        activity = (Insta_Person_StoryFeed_Main_Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the host again on resume, so activity points at the current activity instance.
        activity = (Insta_Person_StoryFeed_Main_Activity) getActivity();
    }

}
