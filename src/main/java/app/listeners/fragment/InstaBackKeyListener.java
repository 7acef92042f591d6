/*
 * Sends Back on the Instagram download screen straight to the host activity.
 */
package app.listeners.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.dream.allvideodownload.statussaver.fragment.Instagram_Download_Fragment;

public final class InstaBackKeyListener implements View.OnKeyListener {
    public final Instagram_Download_Fragment fragment;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Instagram_Download_Fragment fragment = this.fragment;

        int action = keyEvent.getAction();
        // Key-up events and any other key return false so they continue to normal handling.
        if (action != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        fragment.getActivity().onBackPressed();
        return true;

    }

    public InstaBackKeyListener(Instagram_Download_Fragment fragment) {
        this.fragment = fragment;
    }
}
