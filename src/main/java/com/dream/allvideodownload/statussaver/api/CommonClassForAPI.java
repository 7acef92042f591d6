/*
 * Wraps the Retrofit service from RestClient in five request methods. Each method subscribes on
 * the io scheduler, delivers on the Android main thread and passes every onNext, onError and
 * onComplete to the caller's DisposableObserver. getInstance hands out one shared instance and
 * stores the calling Activity in a static field. Every method except callResult reads the cookie
 * through Config.getCookie with that Activity, so getInstance must first be called with a live
 * Activity. callResult alone takes its cookie from the caller and sends a fixed user-agent.
 */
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

public class CommonClassForAPI {
    private static CommonClassForAPI instance;
    private static Activity mActivity;

    /**
     * The instance is created on the first call and reused afterwards. mActivity is replaced on
     * every call, so the most recent caller's Activity is the one later used for cookies.
     */
    public static CommonClassForAPI getInstance(Activity activity) {
        if (instance == null)
            instance = new CommonClassForAPI();
        mActivity = activity;
        return instance;
    }

    /**
     * The response reaches disposableObserver as a Gson JsonObject.
     */
    public void callResult(DisposableObserver disposableObserver, String url, String cookie) {
        // A null or empty cookie is sent as "", where callResultWithSession sends the stored
        // cookie.
        String cookieOrEmpty = Utils.isNullOrEmpty(cookie) ? "" : cookie;
        RestClient.getInstance().getService().callResult(url, cookieOrEmpty, "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JsonObject response) {
                disposableObserver.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                // Network failures and Gson conversion failures reach the caller here, on the main
                // thread.
                disposableObserver.onError(e);
            }

            @Override
            public void onComplete() {
                // A Retrofit Observable emits one parsed body and then completes. The caller
                // therefore sees one onNext followed by onComplete, or onError alone.
                disposableObserver.onComplete();
            }
        });
    }

    public void callResultWithSession(DisposableObserver disposableObserver, String url) {
        // Same flow as callResult, but it sends the stored cookie and Config.USERAGENT instead of
        // the caller's cookie and the fixed user-agent string.
        RestClient.getInstance().getService().callResult(url, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JsonObject response) {
                disposableObserver.onNext(response);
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

    /**
     * Requests Config.STORYUSERLIST with the stored cookie and forwards the parsed StoryModel.
     */
    public void getStories(DisposableObserver disposableObserver) {
        RestClient.getInstance().getService().getStoriesApi(Config.STORYUSERLIST, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StoryModel>() {
            // These callbacks have no @Override, but their signatures match Observer's, so they
            // still implement it.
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

    public void getFullDetailFeed(DisposableObserver disposableObserver, String userId, String maxId) {
        // Config.USERFEEDSTORY combines userId and maxId into the request URL.
        RestClient.getInstance().getService().getFullDetailInfoApi(Config.USERFEEDSTORY(userId, maxId), Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FullDetailModel>() {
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

    public void getTimeline(DisposableObserver disposableObserver, String maxId) {
        // maxId is appended directly to Config.USERTIMELINE, with no separator or encoding added
        // here.
        RestClient.getInstance().getService().getTimelineApi(Config.USERTIMELINE + maxId, Config.getCookie(mActivity), Config.USERAGENT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TimelineModel>() {
            public void onSubscribe(Disposable disposable) {
            }

            // Each response arrives as a single TimelineModel.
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
