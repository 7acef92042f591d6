/*
 * Shows a swipeable full-screen pager over a list of file paths, opening at a given index, with
 * the current file's name as a title. getInstance puts the list and start index into the arguments
 * as well as into the static fields. onCreateView reads both back from the arguments, init finds
 * the views and sets the first title, and setAdapter attaches a page listener that retitles on
 * each page change before it sets the adapter and start page. The back button goes to
 * BackClickListener.
 */
package com.dream.allvideodownload.statussaver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.PagerAdapetr;

import app.listeners.fragment.BackClickListener;

import java.io.File;
import java.util.ArrayList;

public class Creation_Album_FulscreenFragment extends Fragment {

    public ViewPager creation_vp;
    public ImageView btn_back;
    public TextView txtname;

    /**
     * Static copies of the arguments. onCreateView sets them again from the Bundle, which outlives
     * the process; init and the page listener read them.
     */
    public static ArrayList<String> strings = new ArrayList<>();
    public static int pos ;

    public Creation_Album_FulscreenFragment() {
    }

    /**
     * strings must be non-empty and pos within its range, because init reads strings.get(pos). For
     * example, pos 2 with three paths opens on the third file.
     */
    public static Fragment getInstance(int pos , ArrayList<String> strings) {

        Fragment fragment = new Creation_Album_FulscreenFragment();

        Bundle bundle = new Bundle();

        bundle.putStringArrayList("Name", strings);
        Creation_Album_FulscreenFragment.strings = strings;

        bundle.putInt("positionIs", pos);
        Creation_Album_FulscreenFragment.pos = pos;

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_creationalbum, container, false);

        strings = getArguments().getStringArrayList("Name");
        pos = getArguments().getInt("positionIs");
        // init has to run before setAdapter, because it assigns creation_vp and txtname, which
        // setAdapter uses.
        init(view);

        setAdapter(strings,pos);

        return view;
    }

    private void setAdapter(ArrayList<String> arrayList, int position) {
        // The listener reads the static strings rather than arrayList; both hold the list taken
        // from the arguments in onCreateView.
        creation_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getName keeps only the last path segment, so /x/Facebook_Saver/clip.mp4 is
                // titled clip.mp4.
                File file = new File(strings.get(position));
                txtname.setText(file.getName());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PagerAdapetr adpater = new PagerAdapetr(arrayList, getActivity(),getFragmentManager());
        creation_vp.setAdapter(adpater);
        creation_vp.setCurrentItem(position);

    }

    public void init(View view)
    {
        creation_vp = view.findViewById(R.id.creation_vp);
        btn_back = view.findViewById(R.id.btn_back);
        txtname = view.findViewById(R.id.txtname);

        File file = new File(strings.get(pos));
        txtname.setText(file.getName());

        btn_back.setOnClickListener(new BackClickListener(this));
    }

}
