/*
 * Forwards a click on a user list row to the adapter's userListInterface, passing the stored
 * position and the trayModelArrayList entry at that position.
 */
package app.adapter.click;

import android.view.View;

import com.dream.allvideodownload.statussaver.instagram_module.UserListAdapter;

public final class UserListClickListener implements View.OnClickListener {

    public final UserListAdapter adapter;
    public final int position;

    public UserListClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The entry is fetched at click time, so later list changes are seen here.
        adapter.userListInterface.userListClick(position,adapter.trayModelArrayList.get(position));

    }
}
