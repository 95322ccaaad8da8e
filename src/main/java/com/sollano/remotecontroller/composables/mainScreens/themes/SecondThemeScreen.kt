/*
 * Builds the remote-control home screen for the second theme: a rounded top panel holding a
 * three-page HomePager, the volume and channel pads, a bottom bar supplied by the caller, and a
 * draggable selection bar that reveals theme and premium shortcuts. SecondThemeScreen points the
 * ConnectionViewModel's openKeyboard and runHapticEffect callbacks at its pager and at haptic
 * feedback each time it composes, and it sends pad presses back to the view model. Tap and drag
 * gestures on an invisible box write three padding states. Those states feed one constraint
 * lambda, which both that box and the icon row drawn over it use to place themselves against the
 * pager panel. Two previews show only the pager panel, with empty callbacks.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.bgPrimary
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondVolChPads
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Previews the rounded pager panel alone on two phones and a tablet. The pager has three pages and
 * starts on page 0, and every callback is empty.
 */
@Preview(name = "Pixle 2", group = "Phones")
@Preview(name = "Nexus 5", group = "Phones", device = Devices.NEXUS_5)
@Preview(device = "id:pixel_tablet", group = "device_01", showBackground = true)
@Composable
fun SecondThemePreview() {
    RemoteControllerTheme {
        Box(modifier = Modifier.background(bgMain)){
            // The 48 dp clip rounds all four corners, and the background paints bgPrimary with
            // rounded bottom corners only. This matches the redView panel in SecondThemeScreen.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(size = 48.dp))
                    .background(
                        shape = RoundedCornerShape(
                            bottomEnd = 48.dp,
                            bottomStart = 48.dp,
                            topEnd = 0.dp,
                            topStart = 0.dp
                        ),
                        color = bgPrimary
                    )
                    .padding(top = 12.dp),
                contentAlignment = Alignment.BottomCenter

            ) {
                HomePager(
                    pagerState = rememberPagerState(0) {
                        3
                    },
                    onMoveToSettingsClick = {
                    },
                    onTapConnect = { },
                    showCursor = true
                )
            }
        }
    }
}


/**
 * Shows the same panel at a narrow width of 345 dp. Unlike the first preview, it leaves
 * contentAlignment at the Box default, so the pager is placed at top-start rather than
 * bottom-center.
 */
@Preview(name = "Pixle 1", group = "Phones", device = Devices.PIXEL, widthDp = 345)
@Composable
fun SecondThemeLowPreview() {
    RemoteControllerTheme {
        Box(modifier = Modifier.background(bgMain)) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(size = 48.dp))
                    .background(
                        shape = RoundedCornerShape(
                            bottomEnd = 48.dp,
                            bottomStart = 48.dp,
                            topEnd = 0.dp,
                            topStart = 0.dp
                        ),
                        color = bgPrimary
                    )
                    .padding(top = 12.dp)
            ) {
                HomePager(
                    pagerState = rememberPagerState(0) {
                        3
                    },
                    onMoveToSettingsClick = {
                    },
                    onTapConnect = { },
                    showCursor = true
                )
            }
        }
    }
}

/**
 * Every optional callback is called with ?.invoke, so passing null makes its control do nothing;
 * only bottomBar must be given.
 */
@Composable
fun SecondThemeScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar:  @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current

    // Sets how far the selection bar sits in from redView's sides. The drag handler keeps
    // endPadding within 0..70 dp and startPadding within -70..0 dp. A non-zero endPadding means
    // the bar is opened: it makes the gesture box taller and shows the icons.
    var endPadding by remember {
        mutableStateOf(0.dp)
    }

    var startPadding by remember {
        mutableStateOf(0.dp)
    }

    // Sets the selection bar's margin from redView's top. It starts at 0, a tap sets it to 12 dp,
    // and drags keep it in an upper band of 12..70 dp or a lower band of -50..-2 dp, snapping
    // between the two bands.
    var topPadding by remember {
        mutableStateOf(0.dp)
    }
    val coroutineScope = rememberCoroutineScope()
    // The screen's HomePager and the view-model callbacks below share this three-page pager state,
    // which starts on the first page.
    val pagerState =
        rememberPagerState(0) {
            3
        }
    // Both calls sit directly in the composable body, so they run on every composition of this
    // screen.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()

    val configuration = LocalConfiguration.current

    // Return to the first page whenever the configuration changes
    LaunchedEffect(key1 = configuration, block = {

        if (pagerState.currentPage != 0) {
            // scrollToPage jumps without animation, and the check skips it when the pager is
            // already on page 0.
            pagerState.scrollToPage(0)
        }
    })

    // This is assigned again on each composition, so the view model holds a lambda bound to the
    // current pagerState and scope. animateScrollToPage suspends until page 1 is reached; after a
    // further 100 ms, the caller's openKeyboard runs if one was given.
    connectionViewModel.openKeyboard = {
        coroutineScope.launch {
            pagerState.animateScrollToPage(1)
            delay(100)
            openKeyboard?.invoke()
        }
    }

    // Plays a long-press haptic from a coroutine on the screen's scope. Like openKeyboard, it is
    // assigned again on each composition.
    connectionViewModel.runHapticEffect = {
        coroutineScope.launch {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    RemoteControllerTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Later children in this block are drawn over earlier ones, so the icon row covers the
            // gesture box and the top pill covers the pager panel.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                // Every edge of the selection bar is linked to redView. Two composables below, the
                // gesture box and the icon row, are both constrained with the bottomSelectionBar
                // ref.
                val (redView, topBar, bottomBarRef, bottomSelectionBar) = createRefs()

                // The top is linked to redView's top with margin topPadding. The bottom is flush
                // with redView's bottom, using topPadding instead if redView is gone. The side
                // margins are endPadding and startPadding. Because the lambda reads the padding
                // states, every change to them moves the bar.
                val bottomSelectionBarConstraints: ConstrainScope.() -> Unit = {
                    top.linkTo(redView.top, topPadding)
                    bottom.linkTo(redView.bottom, 0.dp, goneMargin = topPadding)
                    end.linkTo(redView.end, endPadding)
                    start.linkTo(redView.start, startPadding)
                }

                // Has no content of its own and only collects gestures. It is 134 dp tall while
                // endPadding is non-zero and 64 dp otherwise.
                Box(
                    modifier = Modifier
                        .constrainAs(bottomSelectionBar, bottomSelectionBarConstraints)
                        .height(if (endPadding != 0.dp) 134.dp else 64.dp)
                        .pointerInput(Unit) {
                            // A tap closes the bar sideways and sets topPadding to 12 dp, the
                            // bottom of the upper band.
                            detectTapGestures(onTap = {
                                endPadding = 0.dp
                                startPadding = 0.dp
                                topPadding = 12.dp
                            })
                        }
                        .pointerInput(Unit) {

                            // dragAmount is each event's change in pixels, and it is added to the
                            // dp states as a raw number: a 5 px move changes a padding by 5 dp.
                            // The branches are tried in order. Almost every step with more than 10
                            // px of horizontal travel goes to a vertical branch, so mainly small
                            // sideways steps reach the last branch, which moves the bar sideways.
                            detectDragGestures(
                                onDrag = { _, dragAmount ->
                                    if (dragAmount.x > 10 && dragAmount.y < 10) {
                                        // Handles a rightward step that does not go down by 10 px
                                        // or more. The new topPadding is topPadding minus dy,
                                        // clamped to 12..70 dp. From 20 dp, dy = -6 gives 26 dp,
                                        // while dy = 9 gives 11, which snaps to 12 dp.
                                        if (topPadding - dragAmount.y.dp <= 12.dp) {
                                            topPadding = 12.dp
                                        } else if (topPadding - dragAmount.y.dp > 12.dp) {

                                            if (topPadding - dragAmount.y.dp >= 70.dp) {
                                                topPadding = 70.dp
                                            } else {
                                                topPadding -= dragAmount.y.dp
                                            }
                                        }
                                    } else if (dragAmount.x > 10 && dragAmount.y > 10) {
                                        // Handles a step right and down. The new topPadding is
                                        // topPadding plus dy, clamped to -50..-2 dp. From anywhere
                                        // in the upper band the sum stays above -2; for example,
                                        // 12 dp with dy = 15 gives 27, which snaps to -2 dp and
                                        // moves the bar into the lower band at once.
                                        if (topPadding + dragAmount.y.dp >= -2.dp) {
                                            topPadding = -2.dp
                                        } else if (topPadding + dragAmount.y.dp < -2.dp) {
                                            if (topPadding + dragAmount.y.dp <= -50.dp) {
                                                topPadding = -50.dp
                                            } else {
                                                topPadding += dragAmount.y.dp
                                            }
                                        }
                                    } else if (dragAmount.x < -10 && dragAmount.y < 10) {
                                        // Leftward mirror of the rightward case above, with the
                                        // same 12..70 dp clamp.
                                        if (topPadding - dragAmount.y.dp <= 12.dp) {
                                            topPadding = 12.dp
                                        } else if (topPadding - dragAmount.y.dp > 12.dp) {

                                            if (topPadding - dragAmount.y.dp >= 70.dp) {
                                                topPadding = 70.dp
                                            } else {
                                                topPadding -= dragAmount.y.dp
                                            }
                                        }
                                    } else if (dragAmount.x < -10 && dragAmount.y > 10) {
                                        // Leftward mirror of the right-and-down case, with the
                                        // same -50..-2 dp clamp.
                                        if (topPadding + dragAmount.y.dp >= -2.dp) {
                                            topPadding = -2.dp
                                        } else if (topPadding + dragAmount.y.dp < -2.dp) {
                                            if (topPadding + dragAmount.y.dp <= -50.dp) {
                                                topPadding = -50.dp
                                            } else {
                                                topPadding += dragAmount.y.dp
                                            }
                                        }
                                    } else if (topPadding == -2.dp && dragAmount.y > 2) {
                                        // Handles a step of more than 2 px downward while at -2
                                        // dp. Adding a positive dy to -2 never gives less than -2,
                                        // so this branch always leaves topPadding at -2 dp.
                                        if (topPadding + dragAmount.y.dp >= -2.dp) {
                                            topPadding = -2.dp
                                        } else if (topPadding + dragAmount.y.dp < -2.dp) {
                                            if (topPadding + dragAmount.y.dp <= -50.dp) {
                                                topPadding = -50.dp
                                            } else {
                                                topPadding += dragAmount.y.dp
                                            }
                                        }
                                    } else if (topPadding == -50.dp && dragAmount.y < -2) {
                                        // Handles a step of more than 2 px upward while at -50 dp.
                                        // The result stays at or below 12 unless dy is below -62;
                                        // for example, dy = -5 gives -45, which snaps to 12 dp and
                                        // sends the bar back to the upper band.
                                        if (topPadding - dragAmount.y.dp <= 12.dp) {
                                            topPadding = 12.dp
                                        } else if (topPadding - dragAmount.y.dp > 12.dp) {

                                            if (topPadding - dragAmount.y.dp >= 70.dp) {
                                                topPadding = 70.dp
                                            } else {
                                                topPadding -= dragAmount.y.dp
                                            }
                                        }
                                    } else {
                                        // Sideways step: endPadding minus dx, clamped to 0..70 dp.
                                        // From 0, dx = -8 gives 8 dp and opens the bar, while any
                                        // rightward dx from 0 leaves it at 0.
                                        if (endPadding - dragAmount.x.dp <= 0.dp) {
                                            endPadding = 0.dp
                                        } else if (endPadding - dragAmount.x.dp > 0.dp) {

                                            if (endPadding - dragAmount.x.dp >= 70.dp) {
                                                endPadding = 70.dp
                                            } else {
                                                endPadding -= dragAmount.x.dp
                                            }
                                        }


                                        // startPadding moves the other way: startPadding plus dx,
                                        // clamped to -70..0 dp. From 0, dx = -8 gives -8 dp while
                                        // endPadding becomes 8 dp, so both sides shift by the same
                                        // amount.
                                        if (startPadding + dragAmount.x.dp >= 0.dp) {
                                            startPadding = 0.dp
                                        } else if (startPadding + dragAmount.x.dp < 0.dp) {
                                            if (startPadding + dragAmount.x.dp <= -70.dp) {
                                                startPadding = -70.dp
                                            } else {
                                                startPadding += dragAmount.x.dp
                                            }
                                        }
                                    }
                                }
                            )
                        }
                        .background(Color.Transparent)
                ) {

                }

                // Full-width row pinned 12 dp above the parent's bottom. The pads are linked to
                // its top.
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(bottomBarRef) {
                            bottom.linkTo(parent.bottom, 12.dp)
                        }
                ) {
                    bottomBar()
                }

                // The volume and channel keys, with mute, back, home and menu, over the bottom bar.
                SecondVolChPads(connectionViewModel, Modifier.constrainAs(createRef()) { bottom.linkTo(bottomBarRef.top, 16.dp) }, simpleWidth = 70.dp) {
                    // Passes each pad press to the view model unchanged.
                    connectionViewModel.onPadButtonClick(it)
                }




                // The pager panel sits 16 dp below the parent's top. As in the previews, the clip
                // rounds all corners and the background rounds only the bottom. The selection
                // bar's constraints are measured from this view.
                BoxWithConstraints(
                    modifier = Modifier
                        .constrainAs(redView) {
                            top.linkTo(parent.top, 16.dp)
                        }
                        .clip(
                            RoundedCornerShape(
                                48.dp
                            )
                        )
                        .background(
                            color = bgPrimary,
                            shape = RoundedCornerShape(
                                bottomStart = 48.dp,
                                bottomEnd = 48.dp
                            )
                        )
                        .padding(top = 12.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    HomePager(
                        pagerState = pagerState,
                        onTapConnect = onTapConnect,
                        onMoveToSettingsClick = {
                            coroutineScope.launch {
                                // Opens page 1, the same page that openKeyboard scrolls to before
                                // it opens the keyboard.
                                pagerState.animateScrollToPage(1)
                            }
                        },
                        showCursor = true
                    )
                }

                // Its constraint block is empty, so it takes ConstraintLayout's default top-start
                // position. Because it is drawn after redView, its 44 by 6 dp white pill, below a
                // 6 dp spacer, shows above the panel.
                Column(
                    modifier = Modifier
                        .constrainAs(topBar) {}
                        .clip(
                            RoundedCornerShape(
                                48.dp
                            )
                        )
                        .background(
                            color = bgPrimary,
                            shape = RoundedCornerShape(
                                bottomStart = 48.dp,
                                bottomEnd = 48.dp
                            )
                        ), horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    48.dp
                                )
                            )
                            .width(44.dp)
                            .height(6.dp)
                            .background(Color.White, shape = RoundedCornerShape(48.dp))
                    )
                }


                // The visible part of the selection bar. It uses the same ref and constraints as
                // the gesture box and is drawn after it. Two columns of equal weight sit on either
                // side of the handle, so the handle stays centered in whatever width the paddings
                // leave.
                Row(
                    modifier = Modifier
                        .constrainAs(bottomSelectionBar, bottomSelectionBarConstraints)
                        .background(Color.Transparent), verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.5f), horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        // The theme shortcut shows only while endPadding is non-zero. It slides in
                        // from half its width to the right, slides out by its full width, and
                        // fades from or to 0.7 alpha, all with a low-bouncy spring. A zero width
                        // gives a zero offset.
                        AnimatedVisibility(
                            visible = endPadding != 0.dp,
                            enter = slideInHorizontally(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                ),
                                initialOffsetX = { if (it !== 0) +it/2 else 0 }
                            ) + fadeIn(
                                initialAlpha = 0.7f,
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                )
                            ),
                            exit = slideOutHorizontally(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                ),
                                targetOffsetX = { if (it !== 0) +it else 0 }
                            ) + fadeOut(
                                targetAlpha = 0.7f,
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                )
                            )
                        ) {
                            Box(modifier = Modifier.clickable {
                                openThemes?.invoke()
                            }) {
                                Image(
                                    modifier = Modifier
                                        .size(28.dp),
                                    painter = painterResource(id = R.drawable.ic_color),
                                    contentDescription = null
                                )
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The premium shortcut uses the same visibility rule and animations. Its
                        // icon switches to ic_premium_content while Application.isPurchased()
                        // returns true.
                        AnimatedVisibility(
                            visible = endPadding != 0.dp,
                            enter = slideInHorizontally(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                ),
                                initialOffsetX = { if (it !== 0) +it/2 else 0 }
                            ) + fadeIn(
                                initialAlpha = 0.7f,
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                )
                            ),
                            exit = slideOutHorizontally(
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                ),
                                targetOffsetX = { if (it !== 0) +it else 0 }
                            ) + fadeOut(
                                targetAlpha = 0.7f,
                                animationSpec = spring(
                                    dampingRatio = Spring.DampingRatioLowBouncy
                                )
                            )
                        ) {
                            Box(modifier = Modifier.clickable {
                                navigateToPremium?.invoke()
                            }) {
                                Image(
                                    modifier = Modifier
                                        .size(32.dp),
                                    painter = painterResource(id = if (Application.isPurchased())  R.drawable.ic_premium_content else  R.drawable.ic_premium),
                                    contentDescription = null
                                )
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The handle pill is 48 by 6 dp inside 5 dp of padding and sits 20 dp above
                    // the row's bottom.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 20.dp)
                    ){
                        Box(
                            modifier = Modifier
                                .padding(5.dp)
                                .width(48.dp)
                                .height(6.dp)
                                .background(Color.White, shape = RoundedCornerShape(48.dp))
                                .align(Alignment.Center)
                        )
                    }

                    // Empty column with the same weight as the left one, which keeps the handle
                    // centered.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.5f), horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                    }
                }
            }
        }
    }
}
