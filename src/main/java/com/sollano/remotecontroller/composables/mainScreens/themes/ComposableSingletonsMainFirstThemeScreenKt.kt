/*
 * Keeps ready-made composable lambdas that draw MainFirstThemeScreen with a sample bottom bar.
 * Invoking preview reads previewBottomBar and passes it in as the screen's bottomBar slot.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar

/**
 * Shared composable lambdas for [MainFirstThemeScreen].
 */
@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$MainFirstThemeScreenKt` {
  /**
   * Shows every TopLevelDestination with a do-nothing click handler and a null current
   * destination. The test tag lets UI tests find the bar.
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
      MainFirstThemeScreen(
        bottomBar = previewBottomBar
      )
    }
}
