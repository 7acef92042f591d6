/*
 * Shows one person's feed and story in two swipeable tabs, for the user whose id, names and
 * profile picture come in the launching Intent. onCreate binds the views in findids, then
 * initViews reads the extras, fills the header, wires the click listeners and builds the pager, so
 * that order must hold. A selection mode is marked only by btndownload being visible. Switching
 * tabs or pressing back leaves that mode through the adapters that the two fragments expose as
 * static storyViewAdapter fields. The running count of selected items arrives through
 * onItemSelected.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_Person_StoryFragment;
import com.dream.allvideodownload.statussaver.fragment.Insta_App_person_FeedFragment;
import com.dream.allvideodownload.statussaver.instagram_module.GalleryItemSelectListener;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.listeners.SelectAllToggleListener;
import app.listeners.SelectModeStartListener;
import app.listeners.BackPressClickListener;
import app.listeners.IndicatorWidthRunnable;
import app.listeners.SelectedModelClickListener;
import app.listeners.ExitSelectModeListener;

public class Insta_Person_StoryFeed_Main_Activity extends AppCompatActivity implements GalleryItemSelectListener {
    /**
     * Set to this in findids, so other code can reach the most recently created instance.
     */
    public static Insta_Person_StoryFeed_Main_Activity storyFeedDetailActivity;
    public ImageView btn_back;
    public ImageView btn_selectDownload;
    public ImageView btn_selectall;
    public Button btndownload;
    public CircleImageView img_cricle_user;
    public ImageView img_select_close;
    public TabLayout insta_main_tab;
    public ViewPager insta_main_vp;
    public String IntentFullName;
    public String IntentProfileUrl;
    public String IntentUserName;
    /**
     * Replaced in initViews by the "UserId" extra, which is null if the launcher did not supply
     * it.
     */
    public String UserId = "";
    /**
     * Width in pixels of one tab's indicator step. While it is still 0, onPageScrolled keeps the
     * indicator at left margin 0.
     */
    public int indicatorWidth;
    public View mIndicator;
    public boolean selectall = true;
    public RelativeLayout head;
    public RelativeLayout rl_select_top;
    public TextView tv_adminsub_name;
    public TextView tv_admin_name;
    public TextView tv_selecteditems;

    private void setupViewPager(ViewPager viewPager) {
        // The feed tab is added first (position 0) and the story tab second (position 1), and
        // onBackPressed relies on that order. UserId must already be read, which initViews does
        // before calling this.
        Instagram_Main_Activity.ViewPagerAdapter adapter = new Instagram_Main_Activity.ViewPagerAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(Insta_App_person_FeedFragment.newInstance(UserId), getResources().getString(R.string.feed));
        adapter.addFragment(Insta_App_Person_StoryFragment.newInstance(UserId), getResources().getString(R.string.story));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                // Page index plus the scroll fraction, times the tab width. For example, i=0,
                // v=0.5 and indicatorWidth=300 give leftMargin 150, and settling on page 1 gives
                // 300.
                params.leftMargin = (int) ((i + v) * indicatorWidth);
                mIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {
            }
        });
    }

    public void findids() {
        // Assigned before any view lookup, so the static reference exists even if a later lookup
        // fails.
        storyFeedDetailActivity = this;
        this.insta_main_tab = findViewById(R.id.insta_main_tab);
        this.mIndicator = findViewById(R.id.mIndicator);
        this.insta_main_vp = findViewById(R.id.insta_main_vp);
        this.head = findViewById(R.id.head);
        this.btn_back = findViewById(R.id.btn_back);
        this.img_cricle_user = findViewById(R.id.img_cricle_user);
        this.tv_admin_name = findViewById(R.id.tv_admin_name);
        this.tv_adminsub_name = findViewById(R.id.tv_adminsub_name);
        this.btn_selectall = findViewById(R.id.btn_selectall);
        this.btn_selectDownload = findViewById(R.id.btn_selectDownload);
        this.img_select_close = findViewById(R.id.img_select_close);
        this.tv_selecteditems = findViewById(R.id.tv_selecteditems);
        this.btndownload = findViewById(R.id.btndownload);
        this.rl_select_top = findViewById(R.id.rl_select_top);
    }

    public void initViews() {
        // These keys must match the extras the launcher puts. Insta_SearchActivity puts all four,
        // passing the same username for both "Name" and "UserName".
        this.UserId = getIntent().getStringExtra("UserId");
        this.IntentFullName = getIntent().getStringExtra("Name");
        this.IntentUserName = getIntent().getStringExtra("UserName");
        this.IntentProfileUrl = getIntent().getStringExtra("ProfileImage");
        this.btn_back.setOnClickListener(new BackPressClickListener(this));
        // A failure here is only printed, leaving the header partly filled while the rest of setup
        // continues.
        try {
            this.tv_admin_name.setText(this.IntentFullName);
            this.tv_adminsub_name.setText(this.IntentUserName);
            Glide.with(this).load(this.IntentProfileUrl).into(this.img_cricle_user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.btndownload.setOnClickListener(new SelectedModelClickListener(this));
        // Leaving a page ends the selection mode on both tabs
        this.insta_main_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Acts only while selection mode is on. Both adapters are reset because this
                // listener runs after the page has already changed. Both static adapter fields
                // must be set by then.
                if (btndownload.getVisibility() == View.VISIBLE) {
                    btn_selectDownload.setVisibility(View.VISIBLE);
                    btndownload.setVisibility(View.GONE);
                    rl_select_top.setVisibility(View.GONE);
                    head.setVisibility(View.VISIBLE);
                    Insta_App_person_FeedFragment.storyViewAdapter.check(false);
                    Insta_App_Person_StoryFragment.storyViewAdapter.check(false);
                }
            }
        });
        this.btn_selectall.setOnClickListener(new SelectAllToggleListener(this));
        this.img_select_close.setOnClickListener(new ExitSelectModeListener(this));
        this.btn_selectDownload.setOnClickListener(new SelectModeStartListener(this));
        // Runs after the page-change listener above is added, so each pager now has two listeners.
        // The tab layout is linked after the adapter is set so it can build its tabs from the
        // adapter's pages.
        setupViewPager(this.insta_main_vp);
        this.insta_main_tab.setupWithViewPager(this.insta_main_vp);
        // Queued on the tab layout's message queue, so it runs after the current setup pass has
        // finished.
        this.insta_main_tab.post(new IndicatorWidthRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // Index 0 is the feed tab. Only the current tab's adapter is reset, and here its selection
        // is also cleared, unlike on a page change. Back finishes the activity only when selection
        // mode is off.
        if (this.insta_main_vp.getCurrentItem() == 0) {
            if (this.btndownload.getVisibility() == View.VISIBLE) {
                this.btndownload.setVisibility(View.GONE);
                this.btn_selectDownload.setVisibility(View.VISIBLE);
                this.head.setVisibility(View.VISIBLE);
                this.rl_select_top.setVisibility(View.GONE);
                Insta_App_person_FeedFragment.storyViewAdapter.check(false);
                Insta_App_person_FeedFragment.storyViewAdapter.clearSelection();
            } else {
                finish();
            }
        } else if (this.btndownload.getVisibility() == View.VISIBLE) {
            this.btndownload.setVisibility(View.GONE);
            this.btn_selectDownload.setVisibility(View.VISIBLE);
            this.head.setVisibility(View.VISIBLE);
            this.rl_select_top.setVisibility(View.GONE);
            Insta_App_Person_StoryFragment.storyViewAdapter.check(false);
            Insta_App_Person_StoryFragment.storyViewAdapter.clearSelection();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.insta_activity_story_feed_maindetail);
        // The view fields must be bound before initViews uses them.
        findids();
        initViews();
    }

    @Override
    public void onItemSelected(int position) {
        // The parameter carries the count of selected items, not a list position. For example, 3
        // shows "3 items selected".
        this.tv_selecteditems.setText(position + " items selected");
    }
}
