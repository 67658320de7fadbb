/*
 * Builds DownloadModel instances for Dagger. Each get() asks the provider for a Context and
 * constructs a fresh model with it. It then passes the model to the members injector, which fills
 * its injected fields before the model is returned. Nothing is cached, so every call yields a new
 * model. create() is the static entry point that stores both dependencies in a new factory.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DownloadModel_Factory implements Factory<DownloadModel> {
  private final MembersInjector<DownloadModel> downloadModelMembersInjector;

  private final Provider<Context> contextProvider;

  public DownloadModel_Factory(
      MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<Context> contextProvider) {
    this.downloadModelMembersInjector = downloadModelMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadModel get() {
    return MembersInjectors.injectMembers(
        downloadModelMembersInjector, new DownloadModel(contextProvider.get()));
  }

  public static Factory<DownloadModel> create(
      MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<Context> contextProvider) {
    return new DownloadModel_Factory(downloadModelMembersInjector, contextProvider);
  }
}
