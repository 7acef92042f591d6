/*
 * Lists the files in the public Download/All Status Saver/Facebook_Saver folder in a two-column
 * grid, and opens a dialog pager over them when an item is tapped. getdata rebuilds the shared
 * path list and a new Insta_Download_Adapter whenever the page becomes visible or resumes.
 * SliderDialog builds a PagerAdapetr over the same list, opened at the tapped index, with a dots
 * indicator. Once the view exists, back key presses go to FbBackKeyListener.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;
import com.dream.allvideodownload.statussaver.instagram_module.InstaClick;
import com.dream.allvideodownload.statussaver.instagram_module.PagerAdapetr;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.listeners.fragment.FbBackKeyListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Fb_Download_Fragment extends Fragment implements InstaClick {

    public RecyclerView rvfb;
    public FrameLayout frame;
    public TextView txtnodata;
    public Fragment newFragment;

    public Fb_Download_Fragment() {
    }

    /**
     * Absolute paths of the saved files. getdata refills this list and hands it to both the grid
     * and the pager adapters, so its order is the order they show.
     */
    private final ArrayList<String> strings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_download_fragment, container, false);
        init(view);

        return view;
    }

    /**
     * vp_pos is the grid's click position, so the pager opens on the tapped file. The dialog is
     * cancelable, so back closes it, and its transparent window background leaves only the slider
     * layout visible.
     */
    public void SliderDialog(int vp_pos) {

        View dView = getLayoutInflater().inflate(R.layout.image_slider_layout, null);

        final ViewPager vp = dView.findViewById(R.id.vp);
        final DotsIndicator recyclerview_pager_indicator = dView.findViewById(R.id.recyclerview_pager_indicator);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(dView);
        builder.setCancelable(true);
        Dialog myDialog = builder.create();
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        myDialog.show();
        vp.setAdapter(new PagerAdapetr(strings, getActivity(), getFragmentManager()));
        vp.setCurrentItem(vp_pos);

        recyclerview_pager_indicator.setViewPager(vp);
    }

    private void init(View view) {
        rvfb = view.findViewById(R.id.rvfb);
        frame = view.findViewById(R.id.frame);
        txtnodata = view.findViewById(R.id.txtnodata);
    }

    /**
     * Rebuilds the list from disk on each call, so files added or deleted elsewhere show on the
     * next visit. For example, files a, b and c last modified at 10, 30 and 20 sort to a, c, b and
     * reverse to b, c, a.
     */
    public void getdata() {
        // Exceptions are swallowed. setUserVisibleHint can run before onCreateView, while the view
        // fields are still null, and such a call stops at the first view access.
        try {
            strings.clear();

            File expectedDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Status Saver/Facebook_Saver");
            if (expectedDirectory.isDirectory()) {
                File[] files = expectedDirectory.listFiles();
                // A folder that cannot be listed, e.g. without the storage permission, shows as empty.
                if (files == null) files = new File[0];
                // Oldest first, so that the reverse below puts the newest first.
                Arrays.sort(files, Comparator.comparingLong(File::lastModified));
                for (int i = 0; i < files.length; i++) {
                    strings.add(files[i].getAbsolutePath());
                }

                if (strings.size() == 0) {
                    txtnodata.setVisibility(View.VISIBLE);
                } else {
                    txtnodata.setVisibility(View.GONE);
                }

                // Each call makes a new layout manager and adapter rather than updating the
                // previous ones.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                rvfb.setLayoutManager(layoutManager);
                Insta_Download_Adapter adapter = new Insta_Download_Adapter(getActivity(), strings, this);
                rvfb.setAdapter(adapter);
                Collections.reverse(strings);
            } else {
                // The folder is gone: the grid drops the items it still shows.
                txtnodata.setVisibility(View.VISIBLE);
                if (rvfb.getAdapter() != null) rvfb.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and hold focus to receive key events, which
        // FbBackKeyListener then handles.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new FbBackKeyListener(this));
    }


    /**
     * Reloading here as well as in onResume means that switching to this page shows files saved in
     * the meantime.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getdata();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Grid taps arrive through InstaClick with the item's position, which indexes strings.
     */
    @Override
    public void onClick(int position) {
        SliderDialog(position);
    }
}
