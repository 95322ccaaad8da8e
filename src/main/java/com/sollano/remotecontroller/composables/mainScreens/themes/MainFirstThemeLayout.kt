/*
 * Lays out the first theme's remote inside a parent ConstraintLayout, with a top column of toolbar
 * and guide keys, a bottom column of controls, and a pager stretched between them. The layout
 * shares two measured values, held in remembered state: the guide keys report a button width that
 * sizes the digit, previous/next and volume/channel pads, and the pager reports its own size to
 * the D-pad circle. Every key ends in model.onPadButtonClick through one onTap forwarder. Pages
 * change only through the tabs bar, which launches scrollToPage on the passed scope. Two helpers
 * follow: a keyboard opener that first returns the pager to page 0, and the theme's haptic pulse.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.MouseInputSurface
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The MainFirst remote: toolbar and guide keys on top, a pager of D-pad, digits and touchpad chosen
 * by the tabs, then previous/next, volume/channel, the app keys and the bottom bar. It doesn't
 * recompose on its own: its refs are made anew only after the ConstraintLayout resets its scope.
 */
@Composable
@NonRestartableComposable
fun ConstraintLayoutScope.mainFirstThemeLayout(
    model: ConnectionViewModel,
    openThemes: (() -> Unit)?,
    navigateToPremium: (() -> Unit)?,
    closeBottomBar: Dp,
    density: Density,
    pagerState: PagerState,
    closeOpenButton: Dp,
    closeSocialBar: Dp,
    onTapConnect: (() -> Unit)?,
    scope: CoroutineScope,
    bottomBar: @Composable () -> Unit
) {
    // The pager links to toolbarRef's bottom and controllersRef's top, so both columns must take
    // these refs or the pager gets no bounded height.
    val (toolbarRef, pagerRef, controllersRef) = createRefs()
    // Holds 64dp until PadsGuide reports its real width through onWidthChanged; remember keeps the
    // measured value across recompositions, and each pad below that reads it recomposes when it
    // changes.
    var padBtnWidth by remember { mutableStateOf(64.dp) }
    // Both pager sizes start at 300dp and are replaced after the first layout pass, so NavCircle
    // sees 300 by 300 on its first frame.
    var pagerHeight by remember { mutableStateOf(300.dp) }
    var pagerWidth by remember { mutableStateOf(300.dp) }
    val onTap: (DPadBtnType) -> Unit = { model.onPadButtonClick(it) }

    // Anchored only at the parent's top, so the column is as tall as its content.
    Column(modifier = Modifier.fillMaxWidth().constrainAs(toolbarRef) { top.linkTo(parent.top) }) {
        ToolbarView(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            onPowerClick = { onTap(DPadBtnType.Power) },
            onConnectClick = onTapConnect
        )
        PadsGuide(onWidthChanged = { padBtnWidth = it }, onTap = onTap, onClickThemes = openThemes)
    }
    // With user scrolling off, a swipe on the touchpad page never turns the page; only the tabs
    // bar moves it.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false,
        modifier = Modifier
            .padding(top = 8.dp + closeOpenButton)
            .constrainAs(pagerRef) {
                top.linkTo(toolbarRef.bottom)
                bottom.linkTo(controllersRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Filling the constraints in both directions makes the pager exactly the space
                // left between the two columns.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .onGloballyPositioned {
                // The layout size is in pixels and is converted with the passed density, for
                // example 900 px at density 3 becomes 300dp.
                with(density) {
                    pagerHeight = it.size.height.toDp()
                    pagerWidth = it.size.width.toDp()
                }
            }
    ) { page ->
        when (page) {
            0 -> NavCircle(circlePadHeight = pagerHeight, circlePadWidth = pagerWidth, onTap = onTap)
            // Page 0 is the D-pad and page 1 the touchpad; any other index shows the digits.
            1 -> MouseInputSurface(model)
            else -> DialPads(width = padBtnWidth, onTap = { onTap(DPadBtnType.Number(it)) })
        }
    }
    // The bottom padding adds both bar heights, keeping the controls clear of whatever they cover.
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = closeBottomBar + closeSocialBar).constrainAs(controllersRef) {
        bottom.linkTo(parent.bottom)
    }) {
        PrevNextPads(width = padBtnWidth, onTap = onTap)
        VolChPads(connectionViewModel = model, modifier = Modifier.padding(horizontal = 10.dp), simpleWidth = padBtnWidth, onTap = onTap)
        // startPage reads currentPage on each recomposition, and a tab tap launches scrollToPage
        // because it suspends; the jump has no animation.
        NavigationTabsBar(
            modifier = Modifier.fillMaxWidth(),
            startPage = pagerState.currentPage,
            onPremiumRequired = navigateToPremium,
            onPageChanged = { scope.launch { pagerState.scrollToPage(it) } }
        )
        AppsPads(onTap = onTap)
        bottomBar()
    }
}

/** Brings the pager back to the first page, then opens the keyboard. */
suspend fun openKeyboardAfterScroll(pagerState: PagerState, openKeyboard: (() -> Unit)?) {
    // scrollToPage suspends until page 0 is shown, so the keyboard opens only after the pager has
    // moved; a null openKeyboard still scrolls but opens nothing.
    pagerState.scrollToPage(0)
    openKeyboard?.invoke()
}

/** The key pulse of this theme. */
fun performHapticEffect(haptic: androidx.compose.ui.hapticfeedback.HapticFeedback) {
    // Each key press uses the LongPress feedback type.
    haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress)
}
