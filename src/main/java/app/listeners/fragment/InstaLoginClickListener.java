/*
 * Opens the Instagram login screen for a result with request code 100, which the result comes back
 * under in this fragment's onActivityResult.
 */
package app.listeners.fragment;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.Insta_LoginActivity;
import com.dream.allvideodownload.statussaver.fragment.Instagram_data_Fragment;

public final class InstaLoginClickListener implements View.OnClickListener {
    public final Instagram_data_Fragment fragment;

    @Override
    public final void onClick(View view) {
        Instagram_data_Fragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), Insta_LoginActivity.class);

        // Calling it on the fragment rather than the activity routes the result to the fragment.
        fragment.startActivityForResult(intent, 100);
    }

    public InstaLoginClickListener(Instagram_data_Fragment fragment) {
        this.fragment = fragment;
    }
}
