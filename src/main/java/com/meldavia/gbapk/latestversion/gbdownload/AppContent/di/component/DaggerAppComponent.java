/*
 * Builds the AppComponent graph from an AppModule. The context, preferences and web client are
 * each wrapped in DoubleCheck, so each is created once, on first use, and then shared.
 * DownloadModel comes from its factory with the context, and its injected fields are filled by the
 * members injector.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.module.AppModule;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel_Factory;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel_MembersInjector;

import javax.inject.Provider;

import api.ApiClient;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * The AppComponent graph, written as dagger-compiler lays it out: the module's singletons behind
 * DoubleCheck, DownloadModel through its committed factory and members injector.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<DownloadModel> downloadModelProvider;

    private DaggerAppComponent(Builder builder) {
        AppModule appModule = builder.appModule;
        Provider<Context> contextProvider = DoubleCheck.provider(appModule::provideContext);
        Provider<SharedPreferences> sharedPreferencesProvider =
                DoubleCheck.provider(() -> appModule.provideSharedPreferences(contextProvider.get()));
        Provider<ApiClient> apiClientProvider = DoubleCheck.provider(appModule::provideApiClient);
        // No DoubleCheck wraps this provider, so downloadModel caches nothing here and returns
        // whatever the factory gives on each call.
        this.downloadModelProvider = DownloadModel_Factory.create(
                DownloadModel_MembersInjector.create(sharedPreferencesProvider, apiClientProvider), contextProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DownloadModel downloadModel() {
        return downloadModelProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // build stops here when appModule was never set, because every provider in the graph
            // is made from the module.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // A null module is refused at once by checkNotNull instead of failing later at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
