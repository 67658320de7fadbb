/*
 * Declares a Retrofit GET to /api/info that sends the video address as the url query parameter and
 * returns the converted body as an Example.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.Interface;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.HLS.Example;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApiInterface {
    @GET("/api/info?")
    Call<Example> getUrl(@Query("url") String video_url);
}
