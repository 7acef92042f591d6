/*
 * Lets the user search for accounts and opens the feed-and-story screen for the one tapped. init
 * wires the search view and starts GetUserList, which loads an initial list in the background and
 * shows it. Each text change stores the query in user_name and starts a SearchUserName task. That
 * task fills userList from a search or from InstaUtility.userList when the query is empty, then
 * rebuilds the adapter and its click handler. A tap copies the chosen user into Utils statics and
 * launches Insta_Person_StoryFeed_Main_Activity with matching extras.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.instagram_module.InstaUtility;
import com.dream.allvideodownload.statussaver.instagram_module.SwipeListAdapter;
import com.dream.allvideodownload.statussaver.instagram_module.User;
import com.dream.allvideodownload.statussaver.util.Utils;

import app.listeners.SearchItemClickListener;

import java.util.List;

public class Insta_SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Replaced by every finished task. Click reads the user from whichever adapter is current.
     */
    public SwipeListAdapter adapter;
    public ListView listView;
    public SearchView searchView;
    public String user;
    public String userId;
    public List<User> userList;
    public String user_name;
    public User useridname;
    public User userlists;

    public void init() {
        this.listView = findViewById(R.id.listView);
        this.searchView = findViewById(R.id.svSearch);
        this.searchView.setOnQueryTextListener(this);
        ((TextView) this.searchView.findViewById(this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null))).setTextColor(getResources().getColor(R.color.black));
        new GetUserList().execute();
        // Used only until the first SearchUserName task finishes, which swaps in its own Click
        // listener.
        this.listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_activity_search);
        init();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke starts a new background task. Returning false leaves the SearchView's
        // default handling in place.
        this.user_name = newText;
        new SearchUserName().execute();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action, since results already
        // follow each text change.
        return false;
    }

    public void startStoryFeedActivity(String username, String userid) {
        // These statics are set before the launch. ProfileImage is read from
        // Utils.instapageprofile, which Click assigns just before calling this.
        Utils.instaid = userid;
        Utils.instapagenickname = username;
        Utils.instapagename = username;
        Intent intent = new Intent(getApplicationContext(), Insta_Person_StoryFeed_Main_Activity.class);
        intent.putExtra("username", username);
        intent.putExtra("userid", userid);
        intent.putExtra("max", "123");
        intent.putExtra("UserId", userid);
        intent.putExtra("Name", username);
        intent.putExtra("UserName", username);
        intent.putExtra("ProfileImage", Utils.instapageprofile);
        startActivity(intent);
    }

    public class SearchUserName extends AsyncTask<Void, String, String> {
        private SearchUserName() {
        }

        @Override
        public String doInBackground(Void... voids) {
            try {
                // user_name is set on the main thread before execute, so it is not null here. On
                // an exception, userList keeps its previous value.
                if (Insta_SearchActivity.this.user_name.length() > 0) {
                    Insta_SearchActivity.this.userList = InstaUtility.searchUser(Insta_SearchActivity.this.user_name);
                } else {
                    Insta_SearchActivity.this.userList = InstaUtility.userList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Rebuilds the adapter from userList on the main thread and replaces the item click
            // handler set in init.
            Insta_SearchActivity.this.listView = findViewById(R.id.listView);
            Insta_SearchActivity.this.adapter = new SwipeListAdapter(Insta_SearchActivity.this, Insta_SearchActivity.this.userList);
            Insta_SearchActivity.this.listView.setAdapter(Insta_SearchActivity.this.adapter);
            Insta_SearchActivity.this.listView.setOnItemClickListener(new Click());
        }

        public class Click implements AdapterView.OnItemClickListener {
            public Click() {
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list of the adapter shown, which a search still running
                // in the background has not replaced.
                Insta_SearchActivity.this.useridname = Insta_SearchActivity.this.adapter.userList.get(position);
                Insta_SearchActivity.this.userlists = Insta_SearchActivity.this.adapter.userList.get(position);
                Insta_SearchActivity.this.user = Insta_SearchActivity.this.useridname.getUserName();
                Insta_SearchActivity.this.userId = Insta_SearchActivity.this.useridname.getUserId();
                // Must be stored before startStoryFeedActivity, which passes this value as the
                // "ProfileImage" extra.
                Utils.instapageprofile = Insta_SearchActivity.this.adapter.userList.get(position).getProfilePicUrl();
                Insta_SearchActivity.this.startStoryFeedActivity(Insta_SearchActivity.this.user, Insta_SearchActivity.this.userId);
            }
        }
    }

    public class GetUserList extends AsyncTask<Void, Void, Void> {
        public GetUserList() {
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread. Its result reaches the list only in onPostExecute.
            Insta_SearchActivity.this.userList = InstaUtility.getUserList();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Shows the initial list. A search task that finishes later replaces this adapter.
            Insta_SearchActivity.this.adapter = new SwipeListAdapter(Insta_SearchActivity.this, Insta_SearchActivity.this.userList);
            Insta_SearchActivity.this.listView.setAdapter(Insta_SearchActivity.this.adapter);
        }
    }
}
