/*
 * Lists the files saved in Download/All Status Saver/Insta_Saver on external storage as a
 * two-column grid, and opens a swipeable pager dialog at the tapped file. getdata rebuilds the
 * strings list and a new Insta_Download_Adapter each time it runs. It runs when the view is
 * created, on every resume, and when the page becomes visible in a pager. Taps come back from the
 * adapter through onClick, and SliderDialog hands the same strings list to PagerAdapetr. Back
 * presses on the focused root view go to InstaBackKeyListener.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import app.listeners.fragment.InstaBackKeyListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Instagram_Download_Fragment extends Fragment implements InstaClick{

    public RecyclerView rvdownload;
    public Insta_Download_Adapter insta_download_adapter;
    public TextView txtnodata;

    /**
     * Absolute paths of the saved files. getdata clears and refills this list in place, and the
     * pager dialog reads it as well.
     */
    private ArrayList<String> strings;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_download_fragment, container, false);
        init(view);
        getdata();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view must be focusable and hold focus to receive key events, which is what lets
        // the back key listener fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new InstaBackKeyListener(this));
    }

    private void init(View view) {
        strings = new ArrayList<>();
        rvdownload = view.findViewById(R.id.rvdownload);
        txtnodata = view.findViewById(R.id.txtnodata);
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }

    public void getdata() {
        try {
            // Null only before init has run; onCreateView calls init before the first getdata.
            if (strings != null) {
                strings.clear();
            }
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/All Status Saver/Insta_Saver");
            // If the folder is missing, only the list is cleared; the no-data text and the adapter
            // keep their previous state.
            if (downloadDir.isDirectory()) {
                File[] files = downloadDir.listFiles();
                // listFiles returns null on an I/O error. The resulting exception is caught below,
                // which shows the cleared list. Oldest first, so that the reverse below puts the
                // newest first.
                Arrays.sort(files, Comparator.comparingLong(File::lastModified));
                for (int i = 0; i < files.length; i++) {
                    strings.add(files[i].getAbsolutePath());
                }
                if (strings.size() == 0) {
                    txtnodata.setVisibility(View.VISIBLE);
                } else {
                    txtnodata.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are made on every call, so each refresh rebinds
                // the grid from scratch.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                rvdownload.setLayoutManager(gridLayoutManager);
                insta_download_adapter = new Insta_Download_Adapter(getActivity(), strings, this);
                rvdownload.setAdapter(insta_download_adapter);

                Collections.reverse(strings);
            }
        } catch (Exception e) {
            // Before any adapter has been made, a failure leaves the grid empty with nothing to
            // notify.
            if (insta_download_adapter != null) {
                insta_download_adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(int position) {
        SliderDialog(position);
    }

    /**
     * Builds an AlertDialog with a transparent window background around a ViewPager. The pager
     * moves to pos after the dialog is shown, and the dots indicator is bound last, once the pager
     * has its adapter.
     */
    public void SliderDialog(int pos) {
        View dialogView = getLayoutInflater().inflate(R.layout.image_slider_layout, null);
        ViewPager vp = dialogView.findViewById(R.id.vp);
        DotsIndicator recyclerview_pager_indicator = dialogView.findViewById(R.id.recyclerview_pager_indicator);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        vp.setAdapter(new PagerAdapetr(strings, getActivity(), getFragmentManager()));
        vp.setCurrentItem(pos);
        recyclerview_pager_indicator.setViewPager(vp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes from disk each time this page becomes visible inside a pager, once its view
        // exists; onCreateView reads the disk itself.
        if (isVisibleToUser && getView() != null) {
            // The no-data text is first set from the list as it stands. getdata then sets it again
            // if the folder exists.
            if (strings.size() == 0) {
                txtnodata.setVisibility(View.VISIBLE);
            } else {
                txtnodata.setVisibility(View.GONE);
            }
            getdata();
        }
    }
}
