/*
 * Builds the fifth-theme remote screen as the content of a ConstraintLayout. At the top are a
 * toolbar and a pad guide. Below them sit app pads and volume/channel pads, then a horizontal
 * pager that stretches down to a bottom column holding an info button, page tabs, a close button
 * and the caller's bottom bar. Every pad and button forwards its command or disconnect to
 * connectionViewModel. Each invoke marks contentTracker, builds the constraints on scope, and then
 * registers a side effect that passes scope through start/end or the channel. The pager area is
 * measured after layout into centerWDelegate and centerHDelegate, and the pages read those values
 * when they compose.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthAppsPads
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthNavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthPadsGuide
import com.sollano.remotecontroller.composables.controller_pads.theme.fifth.FifthVolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.data.CommandData
import com.sollano.remotecontroller.ui.theme.fifthLeftGradient
import com.sollano.remotecontroller.ui.theme.fifthRightGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Implements a composable function type, so an instance can be handed directly to a
 * ConstraintLayout as its content. All screen state, callbacks and shared MutableState holders
 * come in through the constructor, and each invoke rebuilds the whole layout from them.
 */
internal class FifthThemeScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val density: Density,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthDelegate: MutableState<Float>,
    private val pagerState: PagerState,
    private val centerWDelegate: MutableState<Float>,
    private val centerHDelegate: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val bottomBar: @Composable () -> Unit,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Unit is piped through also/run/also so the steps keep a fixed order: mark the tracker,
        // set the composition source, build the constraints, then register the hand-off side
        // effect.
        Unit
        .also {
            // Writes into contentTracker on every composition of this content, so anything reading
            // that state can see that the content ran again.
            contentTracker.value = it
        }
        .also {
            // Only the Unknown state moves to Content. A source already set to something else is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
        }
        .run {
            // createRefs, constrainAs and reset belong to ConstraintLayoutScope, so all layout
            // building happens with scope as the receiver.
            with(scope) {
                // Reset the constraint set before applying the constraints
                reset()
                // Create references from the layout input
                val (guideRef, topAppBarRef, contentRef, bottomButtonsRef) = createRefs()
                // Define the main layout structure
                val mainColumnMod = Modifier
                    .fillMaxWidth()
                    .constrainAs(topAppBarRef) {
                        // Only the top edge is linked, so this column starts at the parent's top,
                        // and fillMaxWidth makes it span the full width.
                        top.linkTo(parent.top)
                    }
                // Stacks the toolbar above the pad guide. Its bottom edge is the anchor the
                // content column hangs from.
                Column(
                    mainColumnMod,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //////////////////////////////////////////////
                    //////// Toolbar
                    val mod = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 16.dp,
                            bottom = 12.dp,
                        )

                    // Disconnect goes straight to the view model, while connect is delegated to
                    // the caller's onTapConnect.
                    ToolbarView(
                        modifier = mod,
                        onTapDisconnect = { connectionViewModel.disconnect() },
                        onTapConnect = { onTapConnect() }
                    )
                    //////////////////////////////////////////////

                    //////////////////////////////////////////////
                    //////// GUIDE
                    FifthPadsGuide(
                        onPadBtnWidthChanged = { padBtnWidthDelegate.value = it },
                        onCommand = { connectionViewModel.sendCommand(it) },
                        openPremium = { openThemes() }
                    )

                    //////////////////////////////////////////////

                }

                //////////////////////////////////////////////
                //////// Content

                val mainColumnContentMod = Modifier
                    .constrainAs(contentRef) {
                        // The column has no bottom link, so its height is just its wrapped
                        // content, and the pager below starts wherever it ends.
                        top.linkTo(topAppBarRef.bottom)
                    }
                    .wrapContentHeight()
                    .padding(top = 0.dp)

                // Holds the app pads row and the volume/channel pads, one above the other.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = mainColumnContentMod,
                ) {

                    // remember keeps this state across recompositions. Its first value comes from
                    // the current page, for example true when the pager opens on page 2 and false
                    // on page 0.
                    val scrollOn = remember { mutableStateOf(pagerState.currentPage != 0) }

                    // Keyed on currentPage, the effect restarts on every page change and keeps
                    // scrollOn in step; without it, remember would hold on to the first value.
                    LaunchedEffect(key1 = pagerState.currentPage) {
                        scrollOn.value = pagerState.currentPage != 0
                    }

                    // Centers the app pads horizontally across the full width.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Each app pad tap is forwarded unchanged as a command to the view model.
                        FifthAppsPads { connectionViewModel.sendCommand(it) }
                    }

                    // Pads use a fixed 100.dp size, and each tap sends its command through the
                    // view model.
                    FifthVolChPads(
                        modifier = Modifier.fillMaxWidth(),
                        padSize = 100.dp
                    ) { connectionViewModel.sendCommand(it) }
                }
                //////////////////////////////////////////////


                //////////////////////////////////////////////
                //////// Main PAGES

                val centerContentWrapMod = Modifier
                    .constrainAs(bottomButtonsRef) {
                        // With both edges linked and the height filling the constraints, the pager
                        // row fills the gap between the pads and the bottom guide column.
                        top.linkTo(contentRef.bottom)
                        bottom.linkTo(guideRef.top)
                        // Worked example: if the pads end at y=400 px and the bottom column starts
                        // at y=700 px, this row gets a height of 300 px.
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // Remember the pager area size in dp for the page content
                        with(density) {
                            // toDp divides pixels by the density, so 1080 px at density 3 is
                            // stored as 360f. These values are written after layout, so pages use
                            // them on a later composition, and the first frame sees whatever the
                            // delegates held before.
                            centerWDelegate.value = coordinates.size.width.toDp().value
                            centerHDelegate.value = coordinates.size.height.toDp().value
                        }
                    }

                // Centers the pager inside the measured middle area.
                Row(
                    centerContentWrapMod,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {

                    // The pager shares pagerState with the tabs bar below. Swiping changes the
                    // selected tab, and tapping a tab moves the pager.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier,
                    ) { pageIndex ->

                        FifthThemePage(
                            page = pageIndex,
                            connectionViewModel = connectionViewModel,
                            openThemesAction = navigateToPremium,
                            centerH = centerHDelegate.value,
                            centerW = centerWDelegate.value,
                        )

                    } // END PAGER

                }
                //////////////////////////////////////////////

                //////////////////////////////////////////////
                //////// Guide 2

                val mod1 = Modifier
                    .fillMaxWidth()
                    .constrainAs(guideRef) {
                        // Pins the bottom column to the parent's bottom. The pager's bottom link
                        // points at this column's top edge.
                        bottom.linkTo(parent.bottom)
                    }

                // Holds the button row above the caller's bottom bar.
                Column(
                    mod1,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Lays out the info button, tabs and close button side by side, centered and
                    // inset 16.dp from each side.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The gradient runs from Offset.Zero to (590, 90) px in each button's own
                        // coordinates, and Clamp extends the end colours past that range. Both
                        // buttons receive it as their disabledButtonColor.
                        val enabledButtonColor = Brush.linearGradient(
                            colors = listOf(fifthLeftGradient, fifthRightGradient),
                            start = Offset.Zero,
                            end = Offset(590f, 90f),
                            tileMode = TileMode.Clamp
                        )

                        // The left button sends a KEY_INFO command and shows the information icon,
                        // with 8.dp of image padding on its end.
                        PadSimpleButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            sendCommand = {
                                connectionViewModel.sendCommand(CommandData("KEY_INFO"))
                            },
                            keyCode = 50.dp,
                            innerShadowColor = whiteSecondInnerShadow,
                            shadowBorderSize = 3.dp,
                            shadowBlurRadius = 2.dp,
                            shadowOffsetX = 5.dp,
                            disabledButtonColor = enabledButtonColor,
                            padding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                            imgPaddings = PaddingValues(
                                start = 0.dp,
                                end = 8.dp
                            ),
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.img_icon_information),
                                    contentDescription = null
                                )
                            },
                        )
                        /////// End Content Button LEFT


                        ////////////// Tabs Start

                        FifthNavigationTabsBar(modifier = Modifier.wrapContentWidth(),
                            width = 0.dp,
                            selectedIdx = pagerState.currentPage,
                            onTap = { idx ->
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in coroutineScope
                                    // and the tap handler returns at once. selectedIdx reads
                                    // currentPage, so the highlighted tab follows the pager as it
                                    // scrolls to idx.
                                    pagerState.animateScrollToPage(
                                        page = idx
                                    )
                                }
                                Unit
                            },
                            openThemesAction = navigateToPremium
                        )

                        ////////////// Tabs End


                        PadSimpleButton(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            sendCommand = {
                                connectionViewModel.disconnect()
                            },
                            keyCode = 50.dp,
                            innerShadowColor = whiteSecondInnerShadow,
                            shadowBorderSize = 3.dp,
                            shadowBlurRadius = 2.dp,
                            shadowOffsetX = 5.dp,
                            disabledButtonColor = enabledButtonColor,
                            padding = PaddingValues(horizontal = 6.dp, vertical = 6.dp),
                            imgPaddings = PaddingValues(
                                start = 8.dp,
                                end = 0.dp
                            ),
                            content = {
                                Text(
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier,
                                    color = Color.White,
                                    text = "Close",
                                    fontSize = 9.sp,
                                    maxLines = 1,
                                    softWrap = true,
                                    lineHeight = 9.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis
                                )
                            },
                        )
                        /////////// End Content Button Right


                    }/// btns Row end here

                    // The bottom bar is drawn last in the bottom column, below the button row, and
                    // its height is part of what the pager's fillToConstraints leaves over.
                    bottomBar()

                } // end: Guide And Bottom nav bar

                //////////////////////////////////////////////

            }

        }
        .also {

            // Hands the updated constraints over to the layout once composition is applied
            val onHelpersChanged: () -> Unit = remember(scope, channel) {
                {
                    // On the first run, while either holder is still null, both start and end are
                    // set to scope and nothing is sent. Every later run sends scope into the
                    // channel instead, with trySend, which does not suspend; if the channel cannot
                    // take the value, trySend reports failure and the value is dropped.
                    if (start.value == null || end.value == null) {
                        start.value = scope
                        end.value = start.value
                    } else {
                        channel.trySend(scope)
                    }
                }
            }
            // SideEffect runs after each composition of this content is applied, never during it.
            // Keying remember on scope and channel keeps the same lambda until one of those two
            // changes.
            SideEffect(onHelpersChanged)
        }
    }


}
