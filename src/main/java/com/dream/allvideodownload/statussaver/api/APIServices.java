/*
 * Retrofit interface with four GET methods that differ only in the reply type the converter
 * produces. The @Url argument is the full address, which overrides any base URL. The Cookie and
 * User-Agent headers are passed on each call, for example the values from Config.getCookie and
 * Config.USERAGENT. Each method returns an RxJava Observable.
 */
package com.dream.allvideodownload.statussaver.api;

import com.dream.allvideodownload.statussaver.instagram_module.TimelineModel;
import com.dream.allvideodownload.statussaver.model.story.FullDetailModel;
import com.dream.allvideodownload.statussaver.model.story.StoryModel;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * Every call takes the whole address and sends the given Cookie and User-Agent headers.
 */
public interface APIServices {
    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<StoryModel> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<FullDetailModel> getFullDetailInfoApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    @GET
    Observable<TimelineModel> getTimelineApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
