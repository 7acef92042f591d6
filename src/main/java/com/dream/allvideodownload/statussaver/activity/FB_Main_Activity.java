/*
 * Hosts two tabs, a data page and a download page, in a ViewPager tied to a TabLayout, with a
 * separate indicator view that slides under the tabs as pages scroll. init binds the views and
 * builds the pager before linking the tabs. After layout it sizes the indicator to one tab's
 * width, and the scroll listener then moves the indicator's left margin in steps of that width.
 * The three header buttons open Facebook, show an info slider dialog, or go back, each through its
 * own listener class.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;
import com.dream.allvideodownload.statussaver.fragment.Fb_Download_Fragment;
import com.google.android.material.tabs.TabLayout;

import app.listeners.FbBackListener;
import app.listeners.FbSliderListener;
import app.listeners.OpenFacebookListener;

import java.util.ArrayList;
import java.util.List;

public class FB_Main_Activity extends AppCompatActivity {
    public TabLayout tablayfb;
    public View mIndicator;
    public ViewPager fbvp;
    public ImageView btn_back;
    public ImageView btn_info;
    public ImageView btn_openfb;

    /**
     * Stays 0 until the posted runnable in init runs, so scrolls before then keep the indicator at
     * margin 0.
     */
    private int indicatorWidth;

    /**
     * Shows the four help images in a cancelable dialog whose slider does not advance by itself.
     */
    public void FbSliderDialog() {
        ArrayList<SlideModel> slideModels = new ArrayList<>();
        View view = getLayoutInflater().inflate(R.layout.slider_activitry, null);
        ImageSlider imageSlider = view.findViewById(R.id.image_slider);
        AlertDialog.Builder dialog = new AlertDialog.Builder(FB_Main_Activity.this);
        dialog.setView(view);
        dialog.setCancelable(true);
        Dialog alertDialog = dialog.create();
        // The window exists only after create, and making it transparent lets the inflated
        // layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        slideModels.add(new SlideModel(R.drawable.fb1, ScaleTypes.FIT));
        slideModels.add(new SlideModel(R.drawable.fb2, ScaleTypes.FIT));
        slideModels.add(new SlideModel(R.drawable.fb3, ScaleTypes.FIT));
        slideModels.add(new SlideModel(R.drawable.fb4, ScaleTypes.FIT));
        imageSlider.setImageList(slideModels, ScaleTypes.CENTER_INSIDE);
        // Stop the automatic slide timer.
        imageSlider.swipeTimer.cancel();
        // purge removes the cancelled tasks from the timer's queue.
        imageSlider.swipeTimer.purge();
    }

    private void setupViewPager(ViewPager mViewPager) {
        // 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page's fragment is resumed.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(new FB_Data_Fragment(), getResources().getString(R.string.fb_main));
        adapter.addFragment(new Fb_Download_Fragment(), getResources().getString(R.string.insta_download));
        mViewPager.setAdapter(adapter);
        // Keeps every other page in memory; with two pages the limit is 1, and it never drops
        // below 1.
        mViewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                // For a 360 px tab bar with two tabs, indicatorWidth is 180, so halfway from page
                // 0 (position 0, offset 0.5) gives a margin of 90 and resting on page 1 gives 180.
                params.leftMargin = (int) (indicatorWidth * (position + positionOffset));
                mIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void init() {
        tablayfb = findViewById(R.id.tablayfb);
        mIndicator = findViewById(R.id.mIndicator);
        fbvp = findViewById(R.id.fbvp);
        btn_back = findViewById(R.id.btn_back);
        btn_info = findViewById(R.id.btn_info);
        btn_openfb = findViewById(R.id.btn_openfb);
        setupViewPager(fbvp);
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        tablayfb.setupWithViewPager(fbvp);
        // Posted because the tab bar has no width until it has been laid out; the width is split
        // evenly across the tab count, here 2.
        tablayfb.post(() -> {
            indicatorWidth = tablayfb.getWidth() / tablayfb.getTabCount();
            FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
            indicatorParams.width = indicatorWidth;
            mIndicator.setLayoutParams(indicatorParams);
        });
        btn_openfb.setOnClickListener(new OpenFacebookListener(this));
        btn_info.setOnClickListener(new FbSliderListener(this));
        btn_back.setOnClickListener(new FbBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_main_activity);
        init();
    }

    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists: addFragment appends to both together, so a fragment and its title share
         * an index.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
