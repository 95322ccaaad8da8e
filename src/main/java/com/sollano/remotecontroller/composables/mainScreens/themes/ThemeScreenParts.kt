/*
 * Holds the parts shared by several remote themes. The fifth and sixth screens each combine
 * padOverBottomBar, a three-ref ConstraintLayout arrangement, with PadPager, a tabs bar over a
 * three-page pager; they differ only in the theme pads passed into the slots. Key presses go to
 * model.onPadButtonClick, and touchpad gestures go to model.onTouch and model.onStopDrag. The file
 * also has the second theme's toolbar and pager, the seventh theme's three pages, round icon
 * buttons built on one private helper, and a connection status label.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthCenterPad
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthTouchPad
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthCenterPad
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthTouchPad
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthMediaPads
import com.sollano.remotecontroller.composables.controller_pads.theme.sixth.SixthVolChPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhDialPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhNavCircle
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhPrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.theme.seventh.SeventhVolChPads
import com.sollano.remotecontroller.composables.mainScreens.MouseInputSurface
import com.sollano.remotecontroller.composables.mainScreens.PagerCard
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** The preview device of the low-resolution theme previews. */
const val DEVICE_RENES_LOW = "spec:width=360dp,height=640dp,dpi=240"

/** The small print of the seventh theme. */
val Style = TextStyle(fontFamily = Font(R.font.sf_pro).toFontFamily())

/** The sixth theme's remote: its toolbar, guide keys and [PadPager]; under them its media keys, volume and channel keys and app keys; and the bottom bar. */
@Composable
fun ConstraintLayoutScope.SixthThemeScreenContent(
    density: Density,
    model: ConnectionViewModel,
    openThemes: (() -> Unit)?,
    navigateToPremium: (() -> Unit)?,
    pagerState: PagerState,
    state: MutableState<Dp>,
    state1: MutableState<Dp>,
    state2: MutableState<Dp>,
    scope: CoroutineScope,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)?
) = padOverBottomBar(bottomBar, {
    // `it` carries padRef's constraints from padOverBottomBar; it must be the root column's
    // modifier, or the pad column is not placed.
    Column(it, Arrangement.Center, Alignment.CenterHorizontally) {
        ToolbarView(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp), onPowerClick = { model.onPadButtonClick(DPadBtnType.Power) }, onConnectClick = onTapConnect)
        // The reported width is dropped, since no pad of this theme is sized from the guide keys.
        SixthPadsGuide(onWidthChanged = {}, onTap = { key -> model.onPadButtonClick(key) }, onClickThemes = openThemes)
        // The slots pass the theme's own pads, and PadPager chooses among them by page; digit key
        // places are mapped to key numbers, so place 9 sends (9 + 1) % 10 = 0.
        PadPager(pagerState, model,
            tabs = { onPage -> SixthNavigationTabsBar(startPage = pagerState.currentPage, onPremiumRequired = navigateToPremium, onPageChanged = onPage) },
            centrePad = { SixthCenterPad(Modifier.fillMaxSize()) { key -> model.onPadButtonClick(key) } },
            touchPad = { onTap, onTouch, onStopTouch -> SixthTouchPad(navigateToPremium, onTap, onTouch, onStopTouch) },
            // The digit pad reports each key's place, 0 for "1" to 9 for "0".
            dialPad = { SixthDialPads { index -> model.onPadButtonClick(DPadBtnType.Number((index + 1) % 10)) } })
    }
}) {
    // This column is the below slot and sits just above the bottom bar.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        SixthMediaPads(onWidthChanged = {}) { model.onPadButtonClick(it) }
        // IntrinsicSize.Max sizes the row to its tallest child; the keyboard key calls
        // model.openKeyboard only if it is set.
        SixthVolChPads(model, Modifier.height(IntrinsicSize.Max), onTapKeyboard = { model.openKeyboard?.invoke() }) { model.onPadButtonClick(it) }
        SixthAppsPads { model.onPadButtonClick(it) }
    }
}

/** The fifth theme's remote: its toolbar, guide keys and [PadPager], its app keys under them, and the bottom bar. */
@Composable
fun ConstraintLayoutScope.FifthThemeScreenContent(
    model: ConnectionViewModel,
    pagerState: PagerState,
    openThemes: (() -> Unit)?,
    navigateToPremium: (() -> Unit)?,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)?
) = padOverBottomBar(bottomBar, {
    // The same frame as the sixth screen, with the fifth theme's pads in the slots.
    Column(it, Arrangement.Center, Alignment.CenterHorizontally) {
        ToolbarView(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp), onPowerClick = { model.onPadButtonClick(DPadBtnType.Power) }, onConnectClick = onTapConnect)
        FifthPadsGuide(onWidthChanged = {}, onTap = { key -> model.onPadButtonClick(key) }, onClickThemes = openThemes)
        // Here the digit pad reports the digit itself, passed straight into DPadBtnType.Number.
        PadPager(pagerState, model,
            tabs = { onPage -> FifthNavigationTabsBar(startPage = pagerState.currentPage, onPremiumRequired = navigateToPremium, onPageChanged = onPage) },
            centrePad = { FifthCenterPad(Modifier.fillMaxSize()) { key -> model.onPadButtonClick(key) } },
            touchPad = { onTap, onTouch, onStopTouch -> FifthTouchPad(navigateToPremium, onTap, onTouch, onStopTouch) },
            dialPad = { FifthDialPads { digit -> model.onPadButtonClick(DPadBtnType.Number(digit)) } })
    }
}) {
    // The below slot holds only the app keys.
    FifthAppsPads { model.onPadButtonClick(it) }
}

/**
 * A theme's tabs over the pager of its centre pad, touchpad and digit pad, on the screen's
 * three-page state. The tabs turn the pages, so a drag on the touchpad stays on it. The pager is a
 * square of up to 250dp that shrinks to the room the column leaves it.
 */
@Composable
private fun ColumnScope.PadPager(
    pagerState: PagerState,
    model: ConnectionViewModel,
    tabs: @Composable (onPage: (Int) -> Unit) -> Unit,
    centrePad: @Composable () -> Unit,
    touchPad: @Composable (onTap: () -> Unit, onTouch: (Double, Double) -> Unit, onStopTouch: () -> Unit) -> Unit,
    dialPad: @Composable () -> Unit
) {
    // The scope is tied to this composable and is cancelled when it leaves the composition; a
    // launched scroll would stop with it.
    val scope = rememberCoroutineScope()
    // Each tab tap launches a scrollToPage jump with no animation.
    tabs { page -> scope.launch { pagerState.scrollToPage(page) } }
    // weight(1f, fill = false) lets the pager use at most the height the column has left without
    // being stretched to it; then aspectRatio(1f) makes it square. For example, 180dp left gives
    // 180 by 180, and 400dp left is capped at 250 by 250.
    HorizontalPager(pagerState, Modifier.padding(top = 8.dp).weight(1f, fill = false).heightIn(max = 250.dp).aspectRatio(1f), userScrollEnabled = false) { page ->
        when (page) {
            0 -> centrePad()
            // A tap sends the fixed point (-1.0, -1.0) with the flag true, each move sends its x
            // and y with the flag false, and lifting the finger calls onStopDrag.
            1 -> touchPad(
                { model.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true) },
                { x, y -> model.onTouch(DPadBtnType.TouchPad(x, y), false) },
                { model.onStopDrag() }
            )
            else -> dialPad()
        }
    }
}

/** The bottom bar at the bottom, what goes [below] the centre pad over it, and the pad in the room above. */
@Composable
private fun ConstraintLayoutScope.padOverBottomBar(bottomBar: @Composable () -> Unit, pad: @Composable (Modifier) -> Unit, below: @Composable () -> Unit) {
    // The refs chain bottom-up: the bar is fixed to the parent's bottom, the below box to the bar,
    // and the pad to the below box.
    val (padRef, belowRef, barRef) = createRefs()
    // The pad spans from the parent's top to the below box, and fillToConstraints makes that span
    // its height; PadPager's weighted, bounded height relies on this.
    pad(Modifier.constrainAs(padRef) { top.linkTo(parent.top); bottom.linkTo(belowRef.top); centerHorizontallyTo(parent); height = Dimension.fillToConstraints })
    // The below box sits 8dp above the bar, centred across the parent.
    Box(Modifier.constrainAs(belowRef) { bottom.linkTo(barRef.top, 8.dp); centerHorizontallyTo(parent) }) { below() }
    Box(Modifier.constrainAs(barRef) { bottom.linkTo(parent.bottom) }) { bottomBar() }
}

/** The second theme's toolbar over its pager: D-pad, digits and (with showCursor) the touchpad. */
@Composable
fun HomePager(pagerState: PagerState, onMoveToSettingsClick: () -> Unit, onTapConnect: (() -> Unit)?, showCursor: Boolean, model: ConnectionViewModel = hiltViewModel()) {
    Column {
        ToolbarView(Modifier.fillMaxWidth().padding(top = 16.dp), onPowerClick = { model.onPadButtonClick(DPadBtnType.Power) }, onConnectClick = onTapConnect)
        // Swiping works only when showCursor is true; otherwise the pages move only through
        // pagerState.
        HorizontalPager(state = pagerState, userScrollEnabled = showCursor) { page ->
            // The digits are the theme's own pad; the other pages are the common ones.
            if (page == 1) Box(Modifier.requiredHeight(315.dp).fillMaxWidth()) { SecondDialPads { model.onPadButtonClick(DPadBtnType.Number(it)) } }
            else PagerCard(page = page)
        }
    }
}

@Composable
private fun RoundIconButton(modifier: Modifier, icon: Int, description: String, onClick: () -> Unit) {
    // The caller's modifier comes first, so its padding lies outside the 44dp circle; the 24dp
    // image is centred in it.
    Box(modifier.size(44.dp).background(bgDark, CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Image(painter = painterResource(icon), contentDescription = description, modifier = Modifier.size(24.dp))
    }
}

@Composable
fun ThemeScreenButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
    RoundIconButton(modifier, R.drawable.theme_icon, "Themes", onClick)

/**
 * The icon is chosen by Application.isPurchased() on each composition: ic_premium_content when it
 * returns true, ic_premium otherwise.
 */
@Composable
fun PremiumButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
    RoundIconButton(modifier, if (Application.isPurchased()) R.drawable.ic_premium_content else R.drawable.ic_premium, "Premium", onClick)

@Composable
fun KeyboardButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
    RoundIconButton(modifier, R.drawable.keyboard_icon, "Keyboard", onClick)

/** Connected, or a tap that opens the connection route. */
@Composable
fun ConnectionStatus(modifier: Modifier = Modifier, condition: () -> Boolean, onTapToConnect: () -> Unit) {
    // condition is read once per composition; when connected, the label is green and taps do
    // nothing, and when not, it is lightRed and a tap calls onTapToConnect.
    val connected = condition()
    Text(
        if (connected) "Connected" else "Tap to connect",
        color = if (connected) green else lightRed,
        modifier = modifier.clickable(enabled = !connected, onClick = onTapToConnect).padding(8.dp)
    )
}

/** Page 0 of the seventh theme: its guide keys (with the themes key) over the D-pad, its media keys, and its volume and channel keys. */
@Composable
fun RemoteButtonsScreenSeventhTheme(navController: Any?, modifier: Modifier = Modifier, bottomBar: @Composable () -> Unit, model: ConnectionViewModel = hiltViewModel(), openThemes: (() -> Unit)? = null) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        SeventhPadsGuide(onWidthChanged = {}, onTap = { model.onPadButtonClick(it) }, onClickThemes = openThemes)
        // The D-pad takes all the height its siblings leave.
        SeventhNavCircle(modifier = Modifier.weight(1f), onTap = { model.onPadButtonClick(it) })
        // The media keys share the row by weight; SeventhPrevNextPads reads no width.
        SeventhPrevNextPads(width = 0.dp, onTap = { model.onPadButtonClick(it) })
        // The keyboard key calls model.openKeyboard only if it is set.
        SeventhVolChPads(model, onTap = { model.onPadButtonClick(it) }, onKeyboardTap = { model.openKeyboard?.invoke() })
        bottomBar()
    }
}

/** Page 1 of the seventh theme: the touchpad, and the keyboard. */
@Composable
fun SeventhThemeVoiceControlScreen(model: ConnectionViewModel, modifier: Modifier = Modifier, navController: Any?, bottomBar: @Composable () -> Unit, openKeyboard: () -> Unit) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The weighted box gives the touchpad all the height the keyboard button and the bar
        // leave.
        Box(Modifier.weight(1f)) { MouseInputSurface(model) }
        KeyboardButton(Modifier.padding(8.dp), onClick = openKeyboard)
        bottomBar()
    }
}

/** Page 2 of the seventh theme: digits and the app keys. */
@Composable
fun SeventhThemeAppScreen(navController: Any?, modifier: Modifier = Modifier, bottomBar: @Composable () -> Unit, model: ConnectionViewModel = hiltViewModel()) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Digits go straight into DPadBtnType.Number, with no mapping from place to digit.
            SeventhDialPads(onTap = { model.onPadButtonClick(DPadBtnType.Number(it)) })
        }
        AppsPads(onTap = { model.onPadButtonClick(it) })
        bottomBar()
    }
}
