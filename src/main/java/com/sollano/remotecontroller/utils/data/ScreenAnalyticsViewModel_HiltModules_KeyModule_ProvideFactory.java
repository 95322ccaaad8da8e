/*
 * Exposes the boolean returned by ScreenAnalyticsViewModel_HiltModules.KeyModule.provide() as a
 * Dagger Factory, with get() boxing it into a Boolean.
 */
package com.sollano.remotecontroller.utils.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScreenAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScreenAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScreenAnalyticsViewModel_HiltModules.KeyModule.provide();
  }

  // JVM class initialisation creates the single stateless instance lazily and thread-safely the
  // first time create() reads it.
  private static final class InstanceHolder {
    static final ScreenAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenAnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
