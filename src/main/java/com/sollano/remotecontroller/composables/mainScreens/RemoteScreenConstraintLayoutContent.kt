/*
 * Builds the remote screen by wrapping the ConnectionViewModel and the navigation callbacks in
 * action objects that the pads, toolbar, tabs and app shortcuts receive. Three float states hold
 * the pad button width and the circle pad height and width. PadBtnWidthChange and CirclePadMeasure
 * receive these states, and readPadBtnWidth and PagerPageContent read them. A single pagerState
 * drives the HorizontalPager, and the tabs bar also receives it, so swiping and tab taps share the
 * same current page.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Remote control layout: toolbar and pads at the top, a swipeable pager of
 * circle pads in the middle, navigation tabs with app shortcuts below it and
 * the bottom bar pinned to the bottom.
 */
@Composable
fun RemoteScreenConstraintLayoutContent(
  connectionViewModel: ConnectionViewModel,
  bottomBar: @Composable () -> Unit,
  modifier: Modifier = Modifier,
  onTapConnect: () -> Unit,
  openThemes: () -> Unit,
  navigateToPremium: () -> Unit,
) {
  val scope = rememberCoroutineScope()
  // Starts at 0f, so VolChPads and PrevNextPads get that value until a width is stored here
  // through onPadBtnWidthChange.
  val padBtnWidthDelegate = remember { mutableStateOf(0f) }
  // Both circle pad sizes start at 0f and are handed to CirclePadMeasure and to every pager page.
  val circlePadHeightDelegate = remember { mutableStateOf(0f) }
  val circlePadWidthDelegate = remember { mutableStateOf(0f) }
  val density = LocalDensity.current
  // The page count lambda always returns 3, so the pager and the tabs bar work with pages 0 to 2.
  val pagerState = rememberPagerState(pageCount = {
    3
  })

  ConstraintLayout(modifier.padding(0.dp)) {
    // leftBtnsRef constrains the top column, circlePadRef the pager row, bottomBarRef the tabs and
    // apps column, and textRef the column holding bottomBar().
    val (textRef, leftBtnsRef, circlePadRef, bottomBarRef) = createRefs()

    Column(
      Modifier
        .fillMaxWidth()
        .constrainAs(leftBtnsRef) {
          linkTo(start = parent.start, end = parent.end)
          top.linkTo(parent.top)
          width = Dimension.fillToConstraints
        }
    ) {

      // Each action object is remembered with its source as the key, so children get the same
      // instance across recompositions until the view model or callback changes.
      ToolbarView(
        Modifier
          .fillMaxWidth()
          .padding(top = 24.dp),
        onConnectAction = remember(connectionViewModel) { ConnectAction(vm = connectionViewModel) },
        onTapConnect = remember(onTapConnect) { TapConnectAction(onTapConnect = onTapConnect) },
      )

      // No key is needed here because padBtnWidthDelegate is itself remembered for the life of
      // this composable.
      val onPadBtnWidthChange = remember { PadBtnWidthChange(padBtnWidthDelegate) }
      PadsGuide(
        onSetBtnWidthDp = onPadBtnWidthChange,
        onAction = remember(connectionViewModel) {
          PadsGuideAction(connectionViewModel)
        },
        openThemes = remember(openThemes) {
          OpenThemesAction(openThemes)
        }
      )
      // VolChPads and PrevNextPads both read their button width from the same delegate that
      // PadsGuide reports into.
      VolChPads(
        modifier = Modifier.padding(horizontal = 10.dp),
        btnWidthPx = readPadBtnWidth(
          padBtnWidthDelegate
        ),
        onAction = remember(connectionViewModel) {
          VolumeAction(connectionViewModel)
        }
      )

      PrevNextPads(
        btnWidthPx = readPadBtnWidth(
          fnWidthDelegate = padBtnWidthDelegate
        ),
        onAction = remember(connectionViewModel) {
          ChannelStepAction(connectionViewModel)
        }
      )
    }

    Row(
      Modifier.constrainAs(circlePadRef) {
        // With verticalBias 0f, the row sits at the top of the gap between the top column and the
        // tabs column rather than centred in it.
        linkTo(
          start = parent.start,
          startMargin = 0.dp,
          end = parent.end,
          endMargin = 0.dp,
          top = leftBtnsRef.bottom,
          bottom = bottomBarRef.top,
          verticalBias = 0f
        )
        // wrapContent lets the row take the pager's own height instead of stretching to fill the
        // gap.
        height = Dimension.wrapContent
      }, horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      HorizontalPager(
        modifier = Modifier
          .padding(top = 8.dp)
          .onGloballyPositioned(
            remember(density) {
              // Keyed on density, so a density change rebuilds the measure callback used to
              // convert the pager's positioned size.
              CirclePadMeasure(density, circlePadHeightDelegate, circlePadWidthDelegate)
            }
          )
        , state = pagerState
      ) { page ->
        PagerPageContent(
          page,
          connectionViewModel,
          circlePadHeightDelegate,
          circlePadWidthDelegate,
          navigateToPremium,
          padBtnWidthDelegate
        )
      }

    }
    Column(Modifier
      .fillMaxWidth()
      .constrainAs(bottomBarRef) {
        linkTo(start = parent.start, end = parent.end)
        // The column has no top constraint; linking its bottom to textRef.top keeps the tabs and
        // apps directly above the bottom bar column.
        bottom.linkTo(textRef.top)
      }
    ) {
      NavigationTabsBar(
        modifier = Modifier.fillMaxWidth(), pagerState.currentPage,
        tapPurchase = navigateToPremium,
        onTabSelect = remember(pagerState, scope) {
          PageTabSelect(scope, pagerState)
        }
      )

      val onAppsClick = remember(connectionViewModel) { AppsAction(connectionViewModel) }
      AppsPads(onAppsClick)
    }

    Column(
      Modifier
        .fillMaxWidth()
        .constrainAs(textRef) {
          linkTo(start = parent.start, end = parent.end)
          // This is the only column linked to the parent's bottom, so the bottom bar stays pinned
          // there and everything above stacks off it.
          bottom.linkTo(parent.bottom)
          width = Dimension.fillToConstraints
        }
    ) {
      bottomBar()
    }
  }
}
