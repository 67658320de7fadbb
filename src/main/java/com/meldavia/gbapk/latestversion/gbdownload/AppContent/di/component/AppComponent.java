/*
 * Dagger component built from AppModule with singleton scope, which exposes the app's
 * DownloadModel.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.component;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.module.AppModule;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    DownloadModel downloadModel();
}
