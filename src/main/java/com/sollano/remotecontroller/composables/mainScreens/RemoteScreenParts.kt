/*
 * Pieces of the MainSecond remote screen: an option row, the pager's three pages, its dot
 * indicator and the touchpad page. Button presses go to ConnectionViewModel as DPadBtnType values,
 * and moves to premium go through LocalNavigationManager. PagerIndicators drives the pager through
 * its PagerState in the caller's coroutine scope.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** The background of the MainSecond remote's mouse area. */
val grad = Brush.verticalGradient(listOf(bgDark, bgMain))

/** Keyboard, themes, premium and connect, under the MainSecond toolbar. */
@Composable
fun RemoteOptions(
    modifier: Modifier = Modifier,
    openKeyboard: () -> Unit,
    openThemes: () -> Unit,
    navigateToPremium: (() -> Unit)?,
    onTapConnect: (() -> Unit)?
) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        // Premium drops out when Application.isPurchased() is true at composition. A null
        // navigateToPremium or onTapConnect leaves that button inert, and "?: Unit" gives both
        // wrappers the same () -> Unit type as the others.
        listOf(
            "Keyboard" to openKeyboard,
            "Themes" to openThemes,
            "Premium" to { navigateToPremium?.invoke() ?: Unit },
            "Connect" to { onTapConnect?.invoke() ?: Unit }
        ).filter { it.first != "Premium" || !Application.isPurchased() }.forEach { (title, action) ->
            Text(title, color = textIcon, modifier = Modifier.background(bgDark, CircleShape).clickable(onClick = action).padding(12.dp, 8.dp))
        }
    }
}

/**
 * Page 0 is the D-pad, page 1 the digits, page 2 the touchpad; each sends through the view model.
 * A card is 315 dp high whatever the pager gives it: the MainSecond pager takes its height from it.
 */
@Composable
fun PagerCard(page: Int, modifier: Modifier = Modifier, model: ConnectionViewModel = hiltViewModel()) {
    // requiredHeight comes before the caller's modifier, so neither the pager's constraints nor a
    // height in that modifier can change the 315 dp.
    Box(modifier = Modifier.requiredHeight(315.dp).then(modifier).fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Any page other than 0 or 1, a negative one included, shows the touchpad.
        when (page) {
            0 -> NavCircle(onTap = { model.onPadButtonClick(it) })
            // A digit is wrapped in DPadBtnType.Number before it goes to the same handler as the
            // D-pad keys.
            1 -> DialPads(width = 64.dp, onTap = { model.onPadButtonClick(DPadBtnType.Number(it)) })
            else -> MouseInputSurface(model)
        }
    }
}

/** One dot per page; a tap scrolls the pager to it. */
@Composable
fun PagerIndicators(modifier: Modifier = Modifier, coroutineScope: CoroutineScope, activeIndex: Int, pagerState: PagerState, heightValue: Float) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The dot count follows pagerState.pageCount, but the filled dot comes from the caller's
        // activeIndex; animateScrollToPage suspends, hence the launch in the given scope.
        repeat(pagerState.pageCount) { index ->
            Box(
                Modifier.size(10.dp)
                    .background(if (index == activeIndex) textIcon else strokeGray, CircleShape)
                    .clickable { coroutineScope.launch { pagerState.animateScrollToPage(index) } }
            )
        }
    }
}

/** The touchpad: drags move the TV's pointer, a tap clicks; for a free user it leads to premium. */
@Composable
fun MouseInputSurface(model: ConnectionViewModel = hiltViewModel()) {
    val navigationManager = LocalNavigationManager.current
    // Fixed at 220 dp high, inside PagerCard's 315 dp box.
    Box(modifier = Modifier.fillMaxWidth().height(220.dp)) {
        // A tap sends the fixed pair (-1.0, -1.0) with true, a drag sends its coordinates with
        // false, and the end of a drag calls onStopDrag; when TouchPad asks for premium,
        // navigation opens the premium screen.
        TouchPad(
            onPremiumRequired = { navigationManager.navigate(NavigationEvent.RemoteToPremium) },
            onTap = { model.onTouch(DPadBtnType.TouchPad(-1.0, -1.0), true) },
            onTouch = { x, y -> model.onTouch(DPadBtnType.TouchPad(x, y), false) },
            onStopTouch = { model.onStopDrag() }
        )
    }
}
