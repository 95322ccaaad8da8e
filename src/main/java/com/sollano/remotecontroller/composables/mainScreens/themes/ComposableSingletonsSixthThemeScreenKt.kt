/*
 * Keeps two pairs of composable lambdas that render SixthThemeScreen with a sample bottom bar. In
 * each pair, the screen lambda reads its matching bar lambda when invoked and passes it in as
 * bottomBar. Both bar lambdas make the same DPadBottomBar call, so the low and default pairs
 * render identically here.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

/**
 * Shared composable lambdas for [SixthThemeScreen].
 */
@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$SixthThemeScreenKt` {
  internal val lowPreviewBottomBar: @Composable () -> Unit =
    {
      DPadBottomBar(
        destinations = TopLevelDestination.entries,
        onNavigateToDestination = {},
        currentDestination = null,
        modifier = Modifier
          .wrapContentHeight()
          .testTag("NiaBottomBar")
      )
    }

  internal val lowPreview: @Composable () -> Unit =
    {
      SixthThemeScreen(bottomBar = lowPreviewBottomBar)
    }

  /**
   * Same arguments as lowPreviewBottomBar: all destinations, a do-nothing navigation callback, a
   * null current destination and the same test tag.
   */
  internal val previewBottomBar: @Composable () -> Unit =
    {
      DPadBottomBar(
        destinations = TopLevelDestination.entries,
        onNavigateToDestination = {},
        currentDestination = null,
        modifier = Modifier
          .wrapContentHeight()
          .testTag("NiaBottomBar")
      )
    }

  internal val preview: @Composable () -> Unit =
    {
      SixthThemeScreen(bottomBar = previewBottomBar)
    }
}
