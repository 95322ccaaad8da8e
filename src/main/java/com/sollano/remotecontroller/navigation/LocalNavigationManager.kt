package com.sollano.remotecontroller.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal that provides the navigation manager to the composition.
 * This is used to share the navigation logic across the app.
 */
val LocalNavigationManager: ProvidableCompositionLocal<NavigationManager> = compositionLocalOf<NavigationManager> { 
    // Thrown lazily, only when read where no value is provided; DPadNavHost provides one.
    error("NavigationManager not provided. Make sure to wrap your composable with NavigationManagerProvider.") 
}
