/*
 * Declares a module exposing observable id and attribution state; prepare takes a Context and does
 * nothing unless an implementation overrides it.
 */
package com.dorvotor.core.contract

import android.content.Context
import com.dorvotor.core.module.BrilicModule
import kotlinx.coroutines.flow.StateFlow

interface AppsFlyerContract : BrilicModule, IdentifierProvider {
    val appsFlyerId: StateFlow<String?>
    val attribution: StateFlow<AttributionData?>
    fun prepare(context: Context) {}
    fun setAdditionalIdentifier(key: String, value: String)
}
