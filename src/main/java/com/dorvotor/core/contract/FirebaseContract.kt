/*
 * Declares a module exposing an observable, nullable app instance id plus identifiers.
 */
package com.dorvotor.core.contract

import com.dorvotor.core.module.BrilicModule
import kotlinx.coroutines.flow.StateFlow

interface FirebaseContract : BrilicModule, IdentifierProvider {
    val appInstanceId: StateFlow<String?>
}
