/*
 * Handles a tap on a search result. It copies the user at that row into the search activity's
 * fields and stores the profile picture URL in a static utility field. It then calls
 * startStoryFeedActivity with that user's name and id.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dream.allvideodownload.statussaver.activity.Insta_SearchActivity;
import com.dream.allvideodownload.statussaver.util.Utils;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final Insta_SearchActivity activity;

    public SearchItemClickListener(Insta_SearchActivity insta_SearchActivity) {
        this.activity = insta_SearchActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Insta_SearchActivity searchActivity = this.activity;
        // The row index i indexes userList directly, so the list must line up with the adapter's
        // rows. The same object goes into both useridname and userlists.
        searchActivity.useridname = searchActivity.userList.get(i);
        searchActivity.userlists = searchActivity.userList.get(i);
        searchActivity.user = searchActivity.useridname.getUserName();
        searchActivity.userId = searchActivity.useridname.getUserId();
        // The static profile URL is written before startStoryFeedActivity runs, so the next screen can
        // read it.
        Utils.instapageprofile = searchActivity.userList.get(i).getProfilePicUrl();
        searchActivity.startStoryFeedActivity(searchActivity.user, searchActivity.userId);
    }
}
