/*
 * Fills the injected fields of a DownloadModel that has already been constructed, such as the one
 * DownloadModel_Factory builds. injectMembers pulls a SharedPreferences and an ApiClient from the
 * two providers and assigns them to the model's sharedPreferences and retrofit fields. Those
 * fields stay unset until this method runs. create() is the static entry point that wires the
 * providers in.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import api.ApiClient;

import javax.inject.Provider;

public final class DownloadModel_MembersInjector implements MembersInjector<DownloadModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiClient> retrofitProvider;

  public DownloadModel_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiClient> retrofitProvider) {
    // Java assertions run only when they are enabled at runtime, so these null checks can be
    // inactive.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DownloadModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApiClient> retrofitProvider) {
    return new DownloadModel_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(DownloadModel instance) {
    // A null instance is rejected before any provider is queried, and the error names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so whether models share one preferences object
    // and one client depends on how those providers are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
