/*
 * Opens the saved-media screen for Facebook items by passing "Facebook_Saver" as the Name extra.
 */
package app.listeners.fragment;

import android.content.Intent;
import android.view.View;

import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;
import com.dream.allvideodownload.statussaver.fragment.FB_Data_Fragment;

public final class FbOpenClickListener implements View.OnClickListener {
    public final FB_Data_Fragment fragment;

    @Override
    public final void onClick(View view) {
        FB_Data_Fragment fragment = this.fragment;
        // getActivity must be non-null here, so the fragment has to be attached when tapped.
        Intent intent = new Intent(fragment.getActivity(), MyPhotoCreationActivity.class);

        intent.putExtra("Name", "Facebook_Saver");
        fragment.startActivity(intent);
    }

    public FbOpenClickListener(FB_Data_Fragment fragment) {
        this.fragment = fragment;
    }
}
