/*
 * Supplies a FirebaseAnalyticsService to Dagger by reading a Context from its provider and passing
 * it to SettingsStoreModule.INSTANCE.provideSettingsStore. As in the view model factory, create
 * accepts either provider type and wraps javax.inject providers.
 */
package com.sollano.remotecontroller.utils.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsStoreModule_ProvideSettingsStoreFactory implements Factory<FirebaseAnalyticsService> {
  private final Provider<Context> contextProvider;

  public SettingsStoreModule_ProvideSettingsStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsService get() {
    // The Context is fetched again on every get(), and the module is asked again each time.
    return provideSettingsStore(contextProvider.get());
  }

  public static SettingsStoreModule_ProvideSettingsStoreFactory create(
      Provider<Context> contextProvider) {
    return new SettingsStoreModule_ProvideSettingsStoreFactory(contextProvider);
  }

  public static SettingsStoreModule_ProvideSettingsStoreFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new SettingsStoreModule_ProvideSettingsStoreFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static FirebaseAnalyticsService provideSettingsStore(Context context) {
    // A null from the module throws an exception here, so no dependent ever receives null.
    return Preconditions.checkNotNullFromProvides(SettingsStoreModule.INSTANCE.provideSettingsStore(context));
  }
}
