/*
 * Renders the remote-control screen. RemoteRoute reads the stored theme id, builds navigation
 * callbacks and renders exactly one theme composable. RemoteScreen, the default layout, stacks a
 * toolbar, a three-page pager, page indicators and a touchpad area that also hosts the bottom bar.
 * It writes keyboard and haptic lambdas into ConnectionViewModel fields, so whoever holds the
 * model can trigger a pager scroll or a vibration. Page and toolbar heights are measured after
 * layout and stored in state, so the first frame uses 0.dp and later passes use the measured
 * sizes.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.composables.mainScreens.themes.FifthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.FourthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.MainFirstThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SecondThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SeventhThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.SixthThemeScreen
import com.sollano.remotecontroller.composables.mainScreens.themes.ThirdThemeScreen
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.connection.LGController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Preview of the default layout with an empty bottom bar and every callback left null, so taps on
 * toolbar and options do nothing.
 */
@Preview
@Composable
fun RemotePreview() {
    RemoteControllerTheme {
        RemoteScreen(bottomBar = {})
    }
}


@Composable
fun RemoteRoute(
    model: ConnectionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit,
) {
    // The initial value comes from Application.themeId and the state is never written here, so a
    // later change to that id is not seen while this composable stays in composition.
    val selectedTheme = remember { mutableIntStateOf(Application.themeId) }
    val nav = LocalNavigationManager.current

    // Keyed on nav so each lambda keeps its identity across recompositions and is rebuilt only
    // when the navigation manager changes. Theme screens then receive equal parameters on each
    // pass.
    val openKeyboard = remember(nav) {
        { nav.navigate(NavigationEvent.OpenKeyboard) }
    }
    val openThemes = remember(nav) {
        { nav.navigate(NavigationEvent.OpenThemes) }
    }
    val navigateToPremium = remember(nav) {
        { nav.navigate(NavigationEvent.RemoteToPremium) }
    }
    val navigateToConnection = remember(nav) {
        { nav.navigate(NavigationEvent.RemoteToConnection) }
    }
    // Reassigned on every recomposition, so the model always holds the callback from the latest
    // pass. It is the same lambda passed as onTapConnect below.
    model.openConnection = navigateToConnection
    // Every branch gets the same five callbacks; only the layout differs.
    when (selectedTheme.intValue) {
        ThemeType.MainFirst.id -> {
            MainFirstThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        // MainSecond and the else branch both render RemoteScreen.
        ThemeType.MainSecond.id -> {
            RemoteScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Second.id -> {
            SecondThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Third.id -> {
            ThirdThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Fourth.id -> {
            FourthThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Fifth.id -> {
            FifthThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Sixth.id -> {
            SixthThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        ThemeType.Seventh.id -> {
            SeventhThemeScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }

        else -> {
            // Any id that matches no ThemeType, for example a stale stored value, falls back to
            // the default layout.
            RemoteScreen(
                openKeyboard = openKeyboard, openThemes = openThemes, navigateToPremium = navigateToPremium, bottomBar = bottomBar, onTapConnect = navigateToConnection
            )
        }
    }
}

/**
 * Every callback is optional. Each is called through ?.invoke, so a null one turns its tap into a
 * no-op.
 */
@Composable
fun RemoteScreen(
    model: ConnectionViewModel = hiltViewModel(),
    openKeyboard: (() -> Unit)? = null,
    openThemes: (() -> Unit)? = null,
    navigateToPremium: (() -> Unit)? = null,
    bottomBar: @Composable () -> Unit,
    onTapConnect: (() -> Unit)? = null
) {
    val haptic = LocalHapticFeedback.current
    val density = LocalDensity.current
    // Both heights start at 0.dp and are filled in by onGloballyPositioned after the first
    // layout.
    val toolBarHeight = remember { mutableStateOf(0.dp) }
    // Each page's onGloballyPositioned writes here, so the value is the height of whichever page
    // was positioned last. It feeds both the pager's height percentage and the indicators'
    // heightValue.
    val selectedPagerHeight = remember { mutableStateOf(0.dp) }

    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState(pageCount = { 3 })
    // These two calls sit directly in the composable body, so they run on every recomposition of
    // RemoteScreen, not just the first.
    LGController.connectMouseFunctionality()
    LGController.subscribeToMediaState()
    val config = LocalConfiguration.current
    // Go back to the first page whenever the configuration changes
    LaunchedEffect(config) {
        // LaunchedEffect also starts when the screen first enters composition, so the pager starts
        // at page 0 then as well.
        pagerState.scrollToPage(0)
    }

    // Scrolls to page 2, the last of the three pages, and waits 90 ms before opening the keyboard,
    // so the scroll has begun before navigation happens.
    val scrollAndOpenKeyboard = remember(coroutineScope, pagerState, openKeyboard) {
        {
            coroutineScope.launch {
                pagerState.animateScrollToPage(2)
                delay(90)
                openKeyboard?.invoke()
            }
            // Makes the lambda return Unit instead of the Job from launch, which matches the () ->
            // Unit type of model.openKeyboard.
            Unit
        }
    }
    // RemoteOptions below calls model.openKeyboard rather than openKeyboard directly, so a
    // keyboard tap always goes through the pager scroll first.
    model.openKeyboard = scrollAndOpenKeyboard

    // Plays two ContextClick pulses 50 ms apart inside a coroutine, so the caller returns at once
    // rather than waiting about 100 ms.
    val runHaptic = remember(coroutineScope, haptic) {
        {
            coroutineScope.launch {
                repeat(2) {
                    haptic.performHapticFeedback(HapticFeedbackType.ContextClick)
                    delay(50)
                }
            }
            Unit
        }
    }
    model.runHapticEffect = runHaptic

    RemoteControllerTheme {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgMain)
            ) {
                val (toolbar, pager, pagerIndicator, mouseArea) = createRefs()
                // Sits at half the layout's height and anchors the indicators, which are not tied
                // to the pager's bottom edge.
                val guideLine = createGuidelineFromTop(0.5f)

                // onGloballyPositioned comes before padding in the chain, so the measured toolbar
                // height includes the 16.dp vertical padding.
                Column(
                    modifier = Modifier
                        .background(bgMain)
                        .onGloballyPositioned { coordinates ->
                            val heightInDp = with(density) { coordinates.size.height.toDp() }
                            toolBarHeight.value = heightInDp
                        }
                        .padding(vertical = 16.dp)
                        .constrainAs(toolbar) {
                            top.linkTo(parent.top, 0.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                ) {
                    // The power tap calls LGController.deviceOff directly, while the connect tap
                    // goes through the navigation callback.
                    ToolbarView(
                        onPowerClick = { LGController.deviceOff() },
                        onConnectClick = { onTapConnect?.invoke() }
                    )
                    RemoteOptions(
                        modifier = Modifier,
                        openKeyboard = { model.openKeyboard?.invoke() },
                        openThemes = { openThemes?.invoke() },
                        navigateToPremium = navigateToPremium,
                        onTapConnect = onTapConnect
                    )
                }

                // The width is 47% of the parent, centered between its start and end. The height
                // is a percentage derived from the measured page height.
                HorizontalPager(state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(pager) {
                            top.linkTo(toolbar.bottom, 14.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.percent(0.47f)
                            // The raw dp number is divided by 630 to get a fraction of the
                            // parent's height. For example, a page measured at 315.dp gives 0.5
                            // (half the parent), and the initial 0.dp gives 0.
                            height = Dimension.percent(selectedPagerHeight.value.value / 630)
                        },
                    flingBehavior = PagerDefaults.flingBehavior(
                        state = pagerState,
                        snapPositionalThreshold = 0.3f
                    )) { page ->
                    PagerCard(
                        page = page,
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            val heightInDp = with(density) { coordinates.size.height.toDp() }
                            selectedPagerHeight.value = heightInDp
                        })
                }

                // Placed 14.dp below the halfway guideline. The indicators get the pager state and
                // scope along with the current page and the measured page height converted from dp
                // to pixels.
                PagerIndicators(modifier = Modifier.constrainAs(pagerIndicator) {
                    top.linkTo(guideLine, 14.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, coroutineScope = coroutineScope, activeIndex = pagerState.currentPage, pagerState = pagerState, heightValue = with(density) {
                    selectedPagerHeight.value.toPx()
                })

                // The top links to the indicator's top, not its bottom, so this area begins 14.dp
                // below the indicator's top edge and stretches to 14.dp above the parent's bottom.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 13.dp, vertical = 14.dp)
                        .background(brush = grad, shape = RoundedCornerShape(24.dp))
                        .constrainAs(mouseArea) {
                            top.linkTo(pagerIndicator.top, 14.dp)
                            bottom.linkTo(parent.bottom, 14.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.percent(0.936f)
                            // The area fills the space between those links. A height taken from its
                            // own measured height would start at 0 and stay there, hiding the
                            // touchpad and the bottom bar.
                            height = Dimension.fillToConstraints
                        },
                ) {
                    // The inner column repeats the outer padding and rounded gradient, so the
                    // touch surface sits inset inside the outer rounded panel.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 13.dp, vertical = 14.dp)
                            .background(brush = grad, shape = RoundedCornerShape(24.dp))
                            .fillMaxWidth(),
                    ) {
                        MouseInputSurface()

                    }
                    // The bottom bar is drawn inside the touchpad panel, after the touch surface,
                    // rather than as a separate constrained child.
                    bottomBar()
                }
            }
        }
    }
}

/**
 * Puts the power icon at the start edge, the connect icon at the end edge and the title between
 * them. Both icon callbacks are optional and are skipped when null.
 */
@Composable
fun ToolbarView(modifier: Modifier = Modifier, txtTitle: String = "Remote Control", onPowerClick: (() -> Unit)? = null, onConnectClick: (() -> Unit)? = null) {

    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .wrapContentHeight()
    ) {
        val (power, title, connect) = createRefs()

        Icon(
            painter = painterResource(id = R.drawable.power_icon),
            contentDescription = "Power",
            modifier = Modifier
                .constrainAs(power) { top.linkTo(parent.top, 10.dp); bottom.linkTo(parent.bottom, 10.dp); start.linkTo(parent.start) }
                .clickable { onPowerClick?.invoke() },
            tint = lightRed
        )

        Text(
            text = txtTitle, modifier = Modifier.constrainAs(title) {
                // Linked from the power icon's end to the connect icon's start, so the title is
                // centered in the gap between the two icons, not across the full width.
                top.linkTo(parent.top, 0.dp); bottom.linkTo(parent.bottom, 0.dp); start.linkTo(power.end, 0.dp); end.linkTo(connect.start)
            }, color = strokeGray, fontSize = 20.sp, fontFamily = Font(R.font.sf_pro).toFontFamily(), fontWeight = FontWeight.W500
        )

        Icon(painter = painterResource(id = R.drawable.cast_nav_icon),
            contentDescription = "Connect",
            modifier = Modifier
                .constrainAs(connect) { top.linkTo(power.top); bottom.linkTo(power.bottom); end.linkTo(parent.end, 0.dp) }
                .clickable { onConnectClick?.invoke() },
            tint = green)
    }
}
