/*
 * Logs the user out of Instagram and resets the screen to its logged-out state. The login flag is
 * cleared and the stored cookies, CSRF token, session id and user id are blanked, then the flag is
 * read back to set the switch and labels.
 */
package app.listeners.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Instagram_data_Fragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Instagram_data_Fragment fragment = this.fragment;

        // Each SharePrefs call fetches the instance again with the current activity, which must be
        // non-null.
        SharePrefs.getInstance(fragment.getActivity()).putBoolean(SharePrefs.ISINSTALOGIN, false);
        SharePrefs.getInstance(fragment.getActivity()).putString(SharePrefs.COOKIES, "");
        SharePrefs.getInstance(fragment.getActivity()).putString(SharePrefs.CSRF, "");
        SharePrefs.getInstance(fragment.getActivity()).putString(SharePrefs.SESSIONID, "");
        SharePrefs.getInstance(fragment.getActivity()).putString(SharePrefs.USERID, "");

        // Reading the flag back makes the switch reflect what was actually stored.
        if (SharePrefs.getInstance(fragment.getActivity()).getBoolean(
            SharePrefs.ISINSTALOGIN)) {

            fragment.SwitchLogin.setChecked(true);

        } else {
            fragment.SwitchLogin.setChecked(false);

            // The logged-out branch restores the "view stories" label and shows the login prompt
            // and its layout.
            fragment.tvViewStories.setText(fragment.getActivity().getResources().getText(R.string.view_stories));

            fragment.tvLogin.setVisibility(View.VISIBLE);
            fragment.lllogin.setVisibility(View.VISIBLE);
        }
        // The dialog is cancelled only after the stored values and UI are updated.
        dialog.cancel();
    }

    public LogoutClickListener(Instagram_data_Fragment fragment) {
        this.fragment = fragment;
    }
}
