/*
 * Declares one Retrofit call that form-encodes a url and a history_type field, POSTs them to
 * postHistory.php and hands back the raw response body.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.Interface;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface RemoteApiService {
    @FormUrlEncoded
    @POST("postHistory.php")
    Call<ResponseBody> saveHistory(
            @Field("url") String url,
            @Field("history_type") String type
    );
}
