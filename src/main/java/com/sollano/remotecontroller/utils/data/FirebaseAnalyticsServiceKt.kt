/*
 * A composable that logs one screen-view event for screenName through a Hilt-provided
 * ScreenAnalyticsViewModel.
 */
@file:JvmName("FirebaseAnalyticsServiceKt")

package com.sollano.remotecontroller.utils.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ScreenAnalytics(screenName: String) {
    val viewModel: ScreenAnalyticsViewModel = hiltViewModel()

    // The Unit key makes this run once when the composable enters composition. It does not run
    // again on recomposition or when screenName changes.
    LaunchedEffect(Unit) {
        viewModel.sendScreenEvent(screenName)
    }
}
