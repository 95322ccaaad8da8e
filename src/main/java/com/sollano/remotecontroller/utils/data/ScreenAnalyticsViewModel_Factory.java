/*
 * Builds ScreenAnalyticsViewModel instances for Dagger. Each get() call pulls a
 * FirebaseAnalyticsService from the stored provider and passes it to the view model's constructor.
 * The two create overloads accept either a Dagger or a javax.inject Provider; the second is
 * adapted with Providers.asDaggerProvider, so both kinds of caller end up with the same factory.
 */
package com.sollano.remotecontroller.utils.data;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScreenAnalyticsViewModel_Factory implements Factory<ScreenAnalyticsViewModel> {
  private final Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider;

  public ScreenAnalyticsViewModel_Factory(
      Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider) {
    this.firebaseAnalyticsServiceProvider = firebaseAnalyticsServiceProvider;
  }

  @Override
  public ScreenAnalyticsViewModel get() {
    // Every call builds a new view model; whether the service instance is shared depends only on
    // the provider.
    return newInstance(firebaseAnalyticsServiceProvider.get());
  }

  public static ScreenAnalyticsViewModel_Factory create(
      Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider) {
    return new ScreenAnalyticsViewModel_Factory(firebaseAnalyticsServiceProvider);
  }

  public static ScreenAnalyticsViewModel_Factory create(
      javax.inject.Provider<FirebaseAnalyticsService> firebaseAnalyticsServiceProvider) {
    return new ScreenAnalyticsViewModel_Factory(Providers.asDaggerProvider(firebaseAnalyticsServiceProvider));
  }

  // Lets code that already holds a service build the view model directly, without a provider.
  public static ScreenAnalyticsViewModel newInstance(
      FirebaseAnalyticsService firebaseAnalyticsService) {
    return new ScreenAnalyticsViewModel(firebaseAnalyticsService);
  }
}
