package com.meldavia.gbapk.latestversion.gbdownload.AppContent.Network;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one shared Retrofit instance; the check is not synchronized, so two first callers
 * on different threads may each build one.
 */
public class RetrofitClientInstance {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://media-api.example");
            // The Gson converter factory decides how response bodies become objects such as
            // Example.
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
