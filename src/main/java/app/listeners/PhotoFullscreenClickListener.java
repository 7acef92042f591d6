/*
 * Opens a tapped item full screen. It makes the frmgallery container visible and builds a
 * Creation_Album_FulscreenFragment from the whole path list and the tapped position. The fragment
 * is stored on the owning activity and swapped into the container.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.activity.MyPhotoCreationActivity;
import com.dream.allvideodownload.statussaver.fragment.Creation_Album_FulscreenFragment;

public final class PhotoFullscreenClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.MyPhotosAdapter adapter;
    public final int position;

    public PhotoFullscreenClickListener(MyPhotoCreationActivity.MyPhotosAdapter myPhotosAdapter, int i) {
        this.adapter = myPhotosAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyPhotoCreationActivity.MyPhotosAdapter photosAdapter = this.adapter;
        int itemPosition = this.position;
        // Shown before the transaction, so the container is visible once the fragment is attached.
        photosAdapter.owner.frmgallery.setVisibility(View.VISIBLE);
        // The fragment carries the list and start index in its arguments.
        photosAdapter.owner.newFragment = Creation_Album_FulscreenFragment.getInstance(itemPosition, photosAdapter.list);
        FragmentTransaction transaction = photosAdapter.owner.getSupportFragmentManager().beginTransaction();
        // Taken from owner.newFragment, the activity field just assigned, so the activity keeps a
        // reference to the fragment it shows.
        Fragment newFragment = photosAdapter.owner.newFragment;
        transaction.replace(R.id.frmgallery, newFragment);
        // the transaction is put on the back stack before it is committed
        transaction.addToBackStack(null);
        // Because of the back stack entry, pressing back pops this fragment instead of finishing
        // the activity.
        transaction.commit();
    }
}
