package com.dream.allvideodownload.statussaver.api;

import android.app.Activity;

import com.dream.allvideodownload.statussaver.instagram_module.Config;
import com.dream.allvideodownload.statussaver.instagram_module.TimelineModel;
import com.dream.allvideodownload.statussaver.model.story.FullDetailModel;
import com.dream.allvideodownload.statussaver.model.story.StoryModel;
import com.dream.allvideodownload.statussaver.util.Utils;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Lazily created singleton that forwards API results to the caller's DisposableObserver.
 */
public class CommonClassForAPI {
    private static CommonClassForAPI CommonClassForAPI;
    private static Activity mActivity;

    /**
     * Not synchronized. Every call replaces mActivity, so cookie lookups in all methods use the
     * Activity passed most recently, not necessarily the caller's own.
     */
    public static CommonClassForAPI getInstance(Activity activity) {
        if (CommonClassForAPI == null)
            CommonClassForAPI = new CommonClassForAPI();
        mActivity = activity;
        return CommonClassForAPI;
    }

    public void callResult(DisposableObserver disposableObserver, String str, String strquery_hash) {
        // A null or empty hash is sent as "", in the argument position where callResult1 sends the
        // cookie.
        String strquery_hash2 = Utils.isNullOrEmpty(strquery_hash) ? "" : strquery_hash;
        // The request runs on the io scheduler and every callback is delivered on the Android main
        // thread, so the observer may update views directly.
        RestClient.getInstance().getService().callResult(str, strquery_hash2, "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            // No Disposable is kept, so this class offers no way to cancel the request once it
            // starts.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JsonObject responeString) {
                disposableObserver.onNext(responeString);
            }

            @Override
            public void onError(Throwable e) {
                disposableObserver.onError(e);
            }

            @Override
            public void onComplete() {
                disposableObserver.onComplete();
            }
        });
    }

    public void callResult1(DisposableObserver disposableObserver, String str) {
        // Same flow as callResult, but it sends the stored cookie and Config.USERAGENT instead of
        // the caller's hash and the fixed user-agent string.
        RestClient.getInstance().getService().callResult(str, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JsonObject responeString) {
                disposableObserver.onNext(responeString);
            }

            @Override
            public void onError(Throwable e) {
                disposableObserver.onError(e);
            }

            @Override
            public void onComplete() {
                disposableObserver.onComplete();
            }
        });
    }

    public void getStories1(DisposableObserver disposableObserver) {
        // The URL is always Config.STORYUSERLIST; only the cookie depends on mActivity.
        RestClient.getInstance().getService().getStoriesApi(Config.STORYUSERLIST, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StoryModel>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(StoryModel storyModel) {
                disposableObserver.onNext(storyModel);
            }

            public void onError(Throwable e) {
                disposableObserver.onError(e);
            }

            public void onComplete() {
                disposableObserver.onComplete();
            }
        });
    }

    public void getFullDetailFeed1(DisposableObserver disposableObserver, String str, String str2) {
        // Config.USERFEEDSTORY combines str and str2 into the request URL.
        RestClient.getInstance().getService().getFullDetailInfoApi(Config.USERFEEDSTORY(str, str2), Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FullDetailModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(FullDetailModel fullDetailModel) {
                disposableObserver.onNext(fullDetailModel);
            }

            @Override
            public void onError(Throwable e) {
                disposableObserver.onError(e);
            }

            @Override
            public void onComplete() {
                disposableObserver.onComplete();
            }
        });
    }

    public void getTimeline(DisposableObserver disposableObserver, String str) {
        // str is appended directly to Config.USERTIMELINE, with no separator or encoding added
        // here.
        RestClient.getInstance().getService().getTimelineApi(Config.USERTIMELINE + str, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimelineModel>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(TimelineModel timelineModel) {
                disposableObserver.onNext(timelineModel);
            }

            public void onError(Throwable e) {
                disposableObserver.onError(e);
            }

            public void onComplete() {
                disposableObserver.onComplete();
            }
        });
    }

}
