/*
 * Forwards a click on a story list row to the adapter's fileListClickInterface as the row's index.
 * The index is fixed when the listener is built, so a listener must be rebuilt whenever the row it
 * belongs to moves.
 */
package app.listeners.adapter;

import android.view.View;

import com.dream.allvideodownload.statussaver.adapter.StoryViewAdapter;

public final class FileClickListener implements View.OnClickListener {
    public final StoryViewAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        StoryViewAdapter adapter = this.adapter;
        int position = this.position;

        adapter.fileListClickInterface.getPosition(position);
    }

    public FileClickListener(StoryViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
