/*
 * Dagger module that offers four singletons: the application as the Context, the app's private
 * preferences file, and a new ApiClient.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import api.ApiClient;
import dagger.Module;
import dagger.Provides;

/**
 * Provides the application context, its preferences and the web client.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // The file is named after the package, so every user of this object reads the same file,
        // and MODE_PRIVATE limits it to this app.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public ApiClient provideApiClient() {
        return new ApiClient();
    }
}
