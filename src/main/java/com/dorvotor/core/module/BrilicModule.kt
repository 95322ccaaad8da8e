package com.dorvotor.core.module

import android.content.Context

/**
 * Implement this to expose metadata and lifecycle hooks for your SDK integration.
 */
interface BrilicModule {
    /**
     * Keys the registry's status map, so two modules sharing an id share one status entry.
     */
    val id: String

    fun initialize(context: Context, uaid: String)

    /** Whether startup requires this module; false by default. */
    val requiredForStartup: Boolean
        get() = false
}
