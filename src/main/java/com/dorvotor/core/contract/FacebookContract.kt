/*
 * Declares a module exposing an observable, nullable anonymous id plus identifiers.
 */
package com.dorvotor.core.contract

import com.dorvotor.core.module.BrilicModule
import kotlinx.coroutines.flow.StateFlow

interface FacebookContract : BrilicModule, IdentifierProvider {
    val anonymousId: StateFlow<String?>
}
