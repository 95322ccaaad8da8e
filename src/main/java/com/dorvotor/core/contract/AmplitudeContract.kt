/*
 * Declares a module exposing a nullable observable device id and string user properties.
 */
package com.dorvotor.core.contract

import com.dorvotor.core.module.BrilicModule
import kotlinx.coroutines.flow.StateFlow

interface AmplitudeContract : BrilicModule, IdentifierProvider {
    val deviceId: StateFlow<String?>
    fun setUserProperty(key: String, value: String)
}
