/*
 * Handles Back on the Facebook download screen in two steps. If the overlay frame is showing, Back
 * hides it and removes the child fragment held in newFragment; otherwise Back passes to the host
 * activity.
 */
package app.listeners.fragment;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dream.allvideodownload.statussaver.fragment.Fb_Download_Fragment;

public final class FbBackKeyListener implements View.OnKeyListener {
    public final Fb_Download_Fragment fragment;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Fb_Download_Fragment fragment = this.fragment;
        boolean consumed = false;

        int action = keyEvent.getAction();
        // Only the key-down of Back is handled. The matching key-up is not consumed.
        if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The frame's visibility marks whether the child fragment is on screen.
            if (fragment.frame.getVisibility() == View.VISIBLE) {
                fragment.frame.setVisibility(View.GONE);
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.remove(fragment.newFragment);
                // Allowing state loss keeps the commit from throwing if Back arrives after the
                // fragment's state was saved.
                transaction.commitAllowingStateLoss();
            } else {
                fragment.getActivity().onBackPressed();
            }
            // Both branches consume Back so the view does not handle it a second time.
            consumed = true;
        }
        return consumed;
    }

    public FbBackKeyListener(Fb_Download_Fragment fragment) {
        this.fragment = fragment;
    }
}
