/*
 * Makes Hilt build FirebaseAnalyticsServiceImpl from the application context wherever
 * FirebaseAnalyticsService is injected; being unscoped, each injection gets a new instance.
 */
package com.sollano.remotecontroller.utils.data

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object SettingsStoreModule {
    @Provides
    fun provideSettingsStore(@ApplicationContext context: Context): FirebaseAnalyticsService =
        FirebaseAnalyticsServiceImpl(context)
}
