/*
 * Creates a DPadAppState inside composition and keeps the same instance across recompositions. The
 * coroutine scope and nav controller default to remembered instances, so callers only need to pass
 * the window size class and the network monitor.
 */
@file:JvmName("DPadAppStateKt")

package com.sollano.remotecontroller.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.sollano.remotecontroller.utils.NetworkMonitor

import kotlinx.coroutines.CoroutineScope

/**
 * Remembers and creates an instance of [DPadAppState]
 */
@Composable
fun rememberDPadAppState(
    windowSizeClass: WindowSizeClass,
    networkMonitor: NetworkMonitor,
    scope: CoroutineScope = rememberCoroutineScope(),
    controller: NavHostController = rememberNavController()
): DPadAppState {
    // A change to any of the four keys builds a new state, for example a resize that changes
    // windowSizeClass. This also rebuilds the isOffline flow in the given scope.
    return remember(controller, scope, windowSizeClass, networkMonitor) {
        DPadAppState(
            navController = controller,
            coroutineScope = scope,
            networkMonitor = networkMonitor,
            windowSizeClass = windowSizeClass,
        )
    }
}
