/*
 * Sends a tap on the full-screen album's back control to the host activity's normal back handling;
 * the fragment must still be attached for getActivity to return it.
 */
package app.listeners.fragment;

import android.view.View;

import com.dream.allvideodownload.statussaver.fragment.Creation_Album_FulscreenFragment;

public final class BackClickListener implements View.OnClickListener {
    public final Creation_Album_FulscreenFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

    public BackClickListener(Creation_Album_FulscreenFragment fragment) {
        this.fragment = fragment;
    }
}
