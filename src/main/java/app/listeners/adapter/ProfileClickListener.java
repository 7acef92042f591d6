/*
 * Opens the story and feed screen for one saved profile, but only once the login flag is set in
 * SharePrefs. On success the chosen row's name, image and id are written to static fields in Utils
 * and also sent as Intent extras, so the next screen can read them from either place.
 */
package app.listeners.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dream.allvideodownload.statussaver.activity.Insta_Person_StoryFeed_Main_Activity;
import com.dream.allvideodownload.statussaver.adapter.Insta_Profile_Adapter;
import com.dream.allvideodownload.statussaver.util.SharePrefs;
import com.dream.allvideodownload.statussaver.util.Utils;

public final class ProfileClickListener implements View.OnClickListener {
    public final Insta_Profile_Adapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Insta_Profile_Adapter adapter = this.adapter;
        int position = this.position;

        // Without a stored login the screen is not opened; a Toast asks the user to log in first.
        if (SharePrefs.getInstance(adapter.context).getBoolean(SharePrefs.ISINSTALOGIN)) {

            // These static Utils fields are shared app-wide and are overwritten by each profile
            // click.
            Utils.instapagename = adapter.insta_database_models.get(position).getProfilename();
            Utils.instapagenickname = adapter.insta_database_models.get(position).getProfilename();
            Utils.instapageprofile = adapter.insta_database_models.get(position).getProfileimage();
            Utils.instaid = adapter.insta_database_models.get(position).getProfileid();
            Intent intent = new Intent(adapter.context, Insta_Person_StoryFeed_Main_Activity.class);
            // Both "Name" and "UserName" receive the profile name; "UserId" carries the profile
            // id.
            intent.putExtra("Name", adapter.insta_database_models.get(position).getProfilename());
            intent.putExtra("UserId", adapter.insta_database_models.get(position).getProfileid());
            intent.putExtra("UserName", adapter.insta_database_models.get(position).getProfilename());
            intent.putExtra("ProfileImage", adapter.insta_database_models.get(position).getProfileimage());
            // Started from the adapter's context; that context must be able to start activities.
            adapter.context.startActivity(intent);

        } else {

            Toast.makeText(adapter.context, "First Login With Instagram", Toast.LENGTH_SHORT).show();

        }
    }

    public ProfileClickListener(Insta_Profile_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
