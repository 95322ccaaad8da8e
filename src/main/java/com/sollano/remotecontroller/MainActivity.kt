package com.sollano.remotecontroller

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.sollano.remotecontroller.navigation.DPadNavHost
import com.sollano.remotecontroller.ui.rememberDPadAppState
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.NetworkMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The activity that hosts the screens, for the composables that need it. */
val localActivity = staticCompositionLocalOf<Activity> { error("No activity provided") }

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val windowSizeClass = calculateWindowSizeClass(this)
            RemoteControllerTheme {
                CompositionLocalProvider(localActivity provides this) {
                    val appState = rememberDPadAppState(windowSizeClass, networkMonitor)
                    DPadNavHost(appState)
                }
            }
        }
    }
}
