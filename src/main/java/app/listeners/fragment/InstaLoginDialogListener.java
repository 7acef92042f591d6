/*
 * Acts as a login toggle: with no stored login it opens the login screen, and with one it asks
 * before logging out.
 */
package app.listeners.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.Insta_LoginActivity;
import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

public final class InstaLoginDialogListener implements View.OnClickListener {
    public final Instagram_data_Fragment fragment;

    @Override
    public final void onClick(View view) {
        Instagram_data_Fragment fragment = this.fragment;

        // The ISINSTALOGIN flag in SharePrefs decides which branch runs.
        if (!SharePrefs.getInstance(fragment.getActivity()).getBoolean(
            SharePrefs.ISINSTALOGIN)) {

            Intent intent = new Intent(fragment.getActivity(), Insta_LoginActivity.class);
            // Request code 100 is the same code used by InstaLoginClickListener, so both results
            // share one handler.
            fragment.startActivityForResult(intent, 100);

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

            // Yes runs LogoutClickListener, which clears the stored session; Cancel closes the
            // dialog with no change.
            builder.setPositiveButton(
                fragment.getResources().getString(R.string.yes),
                new LogoutClickListener(fragment));
            builder.setNegativeButton(
                fragment.getResources().getString(R.string.cancel),
                CancelDialogListener.instance);

            AlertDialog dialog = builder.create();
            // The title is set on the built dialog, after create, rather than on the builder.
            dialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
            dialog.show();
        }
    }

    public InstaLoginDialogListener(Instagram_data_Fragment fragment) {
        this.fragment = fragment;
    }
}
