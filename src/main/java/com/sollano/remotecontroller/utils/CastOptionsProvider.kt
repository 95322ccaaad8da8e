/*
 * Supplies the Cast framework's options: a fixed receiver application ID from getCastOptions, and
 * no extra session providers.
 */
package com.sollano.remotecontroller.utils

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder().setReceiverApplicationId("CC1AD845")
            .build()
    }

    /**
     * Returning null means the framework is given no session providers beyond its built-in Cast
     * one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider?>? {
        return null
    }
}
