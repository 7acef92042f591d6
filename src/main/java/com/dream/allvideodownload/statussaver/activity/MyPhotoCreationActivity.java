/*
 * Gallery of one saved-files folder. onCreate lists the folder named by the Name extra under
 * Download/All Status Saver on the storage root, and shows an empty-state label when nothing is
 * found. Otherwise the absolute paths go to MyPhotosAdapter in a GridView. Each grid cell's image,
 * share and delete taps go to listener classes built with the adapter and the cell's position.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dream.allvideodownload.statussaver.R;

import app.listeners.MediaScanCompletedListener;
import app.listeners.PhotoBackClickListener;
import app.listeners.PhotoDeleteClickListener;
import app.listeners.PhotoFullscreenClickListener;
import app.listeners.PhotoShareClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of one folder under Download/All Status Saver, named by the "Name" extra. A tap
 * opens the full-screen pager in frmgallery; share and delete act on the file.
 */
public class MyPhotoCreationActivity extends AppCompatActivity {
    public TextView no_data;
    public FrameLayout frmgallery;
    public Fragment newFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_creation);
        GridView rv_photos = findViewById(R.id.rv_photos);
        no_data = findViewById(R.id.no_data);
        frmgallery = findViewById(R.id.frmgallery);
        findViewById(R.id.btn_back).setOnClickListener(new PhotoBackClickListener(this));

        ArrayList<String> list = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and a null extra
        // becomes the text null inside the path. Both cases end in an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "Download/All Status Saver/" + getIntent().getStringExtra("Name")).listFiles();
        if (files != null) {
            for (File file : files) {
                // Every entry is added, subfolders included, in whatever order listFiles returns,
                // which is not guaranteed.
                list.add(file.getAbsolutePath());
            }
        }
        // Visibility is decided once, here. Nothing in this activity updates the label when the
        // list changes later.
        no_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        rv_photos.setAdapter(new MyPhotosAdapter(this, list));
    }

    /**
     * Grid of the folder's files, each with share and delete buttons.
     */
    public static class MyPhotosAdapter extends BaseAdapter {
        /**
         * owner and activity hold the same object; owner keeps the concrete activity type.
         */
        public final MyPhotoCreationActivity owner;
        public Activity activity;
        public ArrayList<String> list;

        public MyPhotosAdapter(MyPhotoCreationActivity activity, ArrayList<String> list) {
            this.owner = activity;
            this.activity = activity;
            this.list = list;
        }

        /**
         * Tells the media scanner about this one path, e.g. after its file was deleted.
         */
        public void callBroadCast(String str) {
            // Scans a single path with no MIME type, and reports completion to a shared listener
            // instance.
            MediaScannerConnection.scanFile(activity, new String[]{str}, null, MediaScanCompletedListener.INSTANCE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id shifts whenever an earlier item is removed from
            // list.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new view on every call and ignores the recycled one, so each cell is
            // rebuilt while scrolling.
            view = LayoutInflater.from(activity).inflate(R.layout.module_myphotos_item, parent, false);
            ImageView imageView = view.findViewById(R.id.imageView);
            Glide.with(activity).load(list.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            // Each listener gets this adapter and the position as of this bind.
            imageView.setOnClickListener(new PhotoFullscreenClickListener(this, position));
            view.findViewById(R.id.imgShare).setOnClickListener(new PhotoShareClickListener(this, position));
            view.findViewById(R.id.imgDelete).setOnClickListener(new PhotoDeleteClickListener(this, position));
            return view;
        }
    }
}
