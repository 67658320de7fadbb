package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.api;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel.TwitterResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Asks the platforms' services for a post's media, off the main thread; the answer reaches the
 * given observer on the main thread.
 */
public class CommonClassForAPI {
    /**
     * Made on the first call and shared afterwards; the activity argument is not kept.
     */
    private static CommonClassForAPI instance;
    private final Api api;

    interface Api {
        @GET
        Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

        /**
         * tweetId travels as the form field "id" of a POST body.
         */
        @FormUrlEncoded
        @POST
        Observable<TwitterResponse> callTwitterApi(@Url String url, @Field("id") String tweetId);
    }

    private CommonClassForAPI() {
        // Both calls pass a full link through @Url, which Retrofit uses in place of this base;
        // only a relative link would resolve against it.
        api = new Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public static CommonClassForAPI getInstance(Activity activity) {
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    /** Instagram's JSON for the link, asked with the login cookie. */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        deliver(api.callResult(url, cookie, "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+"), observer);
    }

    /** The media of the tweet of that id, from the Twitter helper service at url. */
    public void callTwitterApi(DisposableObserver<TwitterResponse> observer, String url, String tweetId) {
        deliver(api.callTwitterApi(url, tweetId), observer);
    }

    /** The same observer serves every request, so each answer is handed to it rather than subscribed. */
    private static <T> void deliver(Observable<T> request, DisposableObserver<T> observer) {
        // Requests run on the io scheduler and answers land on the main thread. The lambdas form a
        // separate subscriber, so the observer's onStart never runs and disposing it does not
        // cancel a request in flight.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onNext, observer::onError, observer::onComplete);
    }
}
