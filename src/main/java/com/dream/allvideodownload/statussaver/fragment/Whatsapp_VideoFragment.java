/*
 * Video tab of the WhatsApp screen. onCreateView lists the statuses folder once, sorts every entry
 * with NewestVideoFirstComparator, and keeps only names ending in .mp4. The matches are shown in a
 * two-column grid through WhatsappStatus_Adapter, or the empty-state label is shown when none
 * match.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.adapter.WhatsappStatus_Adapter;
import com.dream.allvideodownload.statussaver.model.WhatsappStatusModel;

import app.listeners.fragment.NewestVideoFirstComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the status videos WhatsApp keeps in WhatsApp/Media/.Statuses on external storage, newest
 * first.
 */
public class Whatsapp_VideoFragment extends Fragment {
    public RecyclerView rv_status;
    public TextView txtnodata;
    public ArrayList<WhatsappStatusModel> statusList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_status_fragment, container, false);
        rv_status = view.findViewById(R.id.rv_status);
        txtnodata = view.findViewById(R.id.txtnodata);
        statusList = new ArrayList<>();
        // Read once each time the view is created. A missing or unreadable folder gives null,
        // which leads to the empty state.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files != null) {
            // Sorting happens before filtering, so the kept videos stay in the comparator's order.
            Arrays.sort(files, NewestVideoFirstComparator.INSTANCE);
            for (File file : files) {
                // The test is case-sensitive and accepts .mp4 only, so .MP4 and other video
                // containers are skipped.
                if (file.getName().endsWith(".mp4"))
                    statusList.add(new WhatsappStatusModel(Uri.fromFile(file), file.getAbsolutePath()));
            }
        }
        txtnodata.setVisibility(statusList.isEmpty() ? View.VISIBLE : View.GONE);
        rv_status.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // getActivity becomes the adapter's context, and the adapter receives the same list object
        // held in statusList.
        rv_status.setAdapter(new WhatsappStatus_Adapter(getActivity(), statusList));
        return view;
    }
}
