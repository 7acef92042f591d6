/*
 * Forwards a click on a download row to the adapter's instaClick callback with the row index fixed
 * at construction. The callback decides what the click does, so this class holds no logic of its
 * own.
 */
package app.listeners.adapter;

import android.view.View;

import com.dream.allvideodownload.statussaver.adapter.Insta_Download_Adapter;

public final class InstaClickListener implements View.OnClickListener {
    public final Insta_Download_Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Insta_Download_Adapter adapter = this.adapter;
        int position = this.position;

        adapter.instaClick.onClick(position);
    }

    public InstaClickListener(Insta_Download_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
