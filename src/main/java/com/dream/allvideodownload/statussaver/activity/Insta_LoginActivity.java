/*
 * Lets the user sign in through an embedded web page and keeps the resulting session in
 * SharePrefs. LoadPage clears cache and cookies, then opens the login page. After each page
 * finishes, MyBrowser reads the sessionid, csrftoken and ds_user_id cookies. Once all three exist,
 * it stores them along with the full cookie string and a logged-in flag, starts a profile fetch,
 * and finishes with RESULT_OK. The profile observer saves the full name, username and profile
 * image URL.
 */
package com.dream.allvideodownload.statussaver.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dream.allvideodownload.statussaver.R;
import com.dream.allvideodownload.statussaver.api.CommonClassForAPI;
import com.dream.allvideodownload.statussaver.instagram_module.Utils;
import com.dream.allvideodownload.statussaver.model.story.FullDetailModel;
import com.dream.allvideodownload.statussaver.util.SharePrefs;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.observers.DisposableObserver;

public class Insta_LoginActivity extends AppCompatActivity {

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CommonClassForAPI commonClassForAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_activity_login);
        Insta_LoginActivity.this.init();
    }

    public void init() {
        webView = findViewById(R.id.webView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        commonClassForAPI = CommonClassForAPI.getInstance(Insta_LoginActivity.this);

        Insta_LoginActivity.this.LoadPage();
        // Pull-to-refresh reloads the login page through LoadPage, which clears cookies again.
        swipeRefreshLayout.setOnRefreshListener(this::LoadPage);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void LoadPage() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cache and all cookies are cleared before loading, so a previous session's cookies cannot
        // satisfy the login check at once.
        webView.clearCache(true);
        webView.setWebViewClient(new MyBrowser());

        CookieSyncManager.createInstance(Insta_LoginActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();
        webView.loadUrl("https://www.instagram.com/accounts/login/");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The refresh spinner stays on until the page reports 100 percent.
                swipeRefreshLayout.setRefreshing(progress != 100);
            }
        });
    }

    public class MyBrowser extends WebViewClient {

        private MyBrowser() {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The full cookie string for the finished page's URL is stored as is; the three named
            // values are read separately through getCookie.
            String cookies = CookieManager.getInstance().getCookie(url);

            try {
                String info = getCookie(url, "sessionid");
                String csrf = getCookie(url, "csrftoken");
                String userid = getCookie(url, "ds_user_id");

                // all three cookies are present only after a successful login
                if (info != null && csrf != null && userid != null) {
                    SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.COOKIES, cookies);
                    SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.CSRF, csrf);
                    SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.SESSIONID, info);
                    SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.USERID, userid);
                    SharePrefs.getInstance(Insta_LoginActivity.this).putBoolean(SharePrefs.ISINSTALOGIN, true);

                    // The profile fetch reads USERID from prefs, so it must follow the writes
                    // above.
                    callStoriesDetailApi();

                    // Once the session is saved, the WebView is destroyed and the activity
                    // finishes with a "result" extra.
                    view.destroy();
                    Intent intent = new Intent();
                    intent.putExtra("result", "result");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String
                description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every navigated URL in this WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Saves the profile's full name, username and HD profile image URL. A null along the getter
     * chain is caught and logged; any puts done before the failing getter stay stored.
     */
    private DisposableObserver<FullDetailModel> storyObserver = new DisposableObserver<FullDetailModel>() {
        @Override
        public void onNext(@io.reactivex.annotations.NonNull FullDetailModel fullDetailModel) {
            try {
                SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.FULLNAME, fullDetailModel.getUser_detail().getUser().getFull_name());
                SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.USERNAME, fullDetailModel.getUser_detail().getUser().getUsername());
                SharePrefs.getInstance(Insta_LoginActivity.this).putString(SharePrefs.PROFILEIMAGEURL, fullDetailModel.getUser_detail().getUser().getHdProfileModel().getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    };

    public void callStoriesDetailApi() {
        try {
            if (isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    // Requests the full detail feed for the user id just stored, with an empty
                    // string as the last argument.
                    commonClassForAPI.getFullDetailFeed(storyObserver, SharePrefs.getInstance(Insta_LoginActivity.this).getString(SharePrefs.USERID), "");
                }
            } else {
                Utils.setToast(Insta_LoginActivity.this, getResources().getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports connected; no active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the value of the first cookie whose text contains CookieName, or null when the site
     * has no cookies or none match. Matching is by substring: in "sessionid=abc; csrftoken=xyz",
     * asking for csrftoken splits " csrftoken=xyz" and gives "xyz". A matching pair without "="
     * makes temp1[1] throw, which onPageFinished catches.
     */
    public String getCookie(String siteName, String CookieName) {
        String CookieValue = null;
        String cookies = CookieManager.getInstance().getCookie(siteName);
        if (cookies == null || cookies.isEmpty()) {
            return null;
        }
        String[] temp = cookies.split(";");
        for (String ar1 : temp) {
            if (ar1.contains(CookieName)) {
                String[] temp1 = ar1.split("=");
                CookieValue = temp1[1];
                break;
            }
        }
        return CookieValue;
    }
}
