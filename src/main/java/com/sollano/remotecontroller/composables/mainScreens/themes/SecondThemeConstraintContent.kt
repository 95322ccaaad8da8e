/*
 * Builds a remote-control screen inside a ConstraintLayout scope: four icon buttons pinned to the
 * corners and a touch pad whose background comes from a saved theme. Each call first records that
 * the content ran, resets the scope and creates fresh references, then places the children. Button
 * and touch-pad callbacks are small wrapper objects, remembered per view model or lambda, that
 * post numbered or offset messages through ConnectionViewModel. After each successful composition
 * a side effect passes the shared start/end states and the channel to the scope's helper-state
 * call.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.App
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.theme.whiteMainColor
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Acts as the composable content lambda itself, so the surrounding layout can invoke an instance
 * directly; all state it touches (tracker, composition source, start/end, channel) is owned by the
 * caller and only written here.
 */
private class SecondThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit
) : @Composable () -> Unit {

    /**
     * Everything here is either a stateless singleton or a small wrapper, so arguments passed on
     * each recomposition keep the same type and, where remembered, the same instance.
     */
    private companion object {

        /**
         * Pins a child to the top-start corner; the other three objects cover the remaining
         * corners, one each.
         */
        object ConstrainPad1 : (ConstrainScope) -> Unit {
            override fun invoke(constraint: ConstrainScope) = constraint.run {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        }

        object ConstrainPad2 : (ConstrainScope) -> Unit {
            override fun invoke(constraint: ConstrainScope) = constraint.run {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }
        }

        object ConstrainPad3 : (ConstrainScope) -> Unit {
            override fun invoke(constraint: ConstrainScope) = constraint.run {
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            }
        }

        object ConstrainPad4 : (ConstrainScope) -> Unit {
            override fun invoke(constraint: ConstrainScope) = constraint.run {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }

        /**
         * Icon contents sit at companion level, so each button receives the same lambda instance
         * on every recomposition.
         */
        val pad1Content = @Composable { Icon(modifier = Modifier.size(40.dp), tint = whiteMainColor, painter = painterResource(R.drawable.ic_settings), contentDescription = "Settings") }
        val pad2Content = @Composable { Icon(modifier = Modifier.size(40.dp), tint = whiteMainColor, painter = painterResource(R.drawable.ic_power_off), contentDescription = "Power") }
        val pad3Content = @Composable { Icon(modifier = Modifier.size(40.dp), tint = whiteMainColor, painter = painterResource(R.drawable.ic_shuffle), contentDescription = "Shuffle") }
        val pad4Content = @Composable { Icon(modifier = Modifier.size(40.dp), tint = whiteMainColor, painter = painterResource(R.drawable.ic_repeat), contentDescription = "Repeat") }

        /**
         * Wraps the caller's keyboard lambda as a distinct function object; remembered below with
         * the lambda as key, so a new lambda yields a new wrapper.
         */
        @JvmInline
        value class OpenKeyboardAction(
            private val openKeyboard: () -> Unit
        ) : () -> Unit {
            override fun invoke() = openKeyboard()
        }

        /**
         * Actions 1 to 4 differ only in the integer sent to postConnectionMessage: 1 for the power
         * button, 2 for shuffle, 3 for repeat and 4 for the touch pad's overlay-visibility
         * callback.
         */
        @JvmInline
        value class ConnectionAction1(
            private val connectionViewModel: ConnectionViewModel
        ) : () -> Unit {
            override fun invoke() = connectionViewModel.postConnectionMessage(1)
        }

        @JvmInline
        value class ConnectionAction2(
            private val connectionViewModel: ConnectionViewModel
        ) : () -> Unit {
            override fun invoke() = connectionViewModel.postConnectionMessage(2)
        }

        @JvmInline
        value class ConnectionAction3(
            private val connectionViewModel: ConnectionViewModel
        ) : () -> Unit {
            override fun invoke() = connectionViewModel.postConnectionMessage(3)
        }

        @JvmInline
        value class ConnectionAction4(
            private val connectionViewModel: ConnectionViewModel
        ) : () -> Unit {
            override fun invoke() = connectionViewModel.postConnectionMessage(4)
        }

        /**
         * Turns one touch point into a one-element list, e.g. (120f, 45f) posts [Offset(120f,
         * 45f)].
         */
        @JvmInline
        value class ConnectionAction5(
            private val connectionViewModel: ConnectionViewModel
        ) : (Float, Float) -> Unit {
            override fun invoke(x: Float, y: Float) = connectionViewModel.postFabOverlayMessage(mutableListOf(Offset(x, y)))
        }

        /**
         * Posts an empty list through the same overlay call, in contrast to action 5, which always
         * sends exactly one offset.
         */
        @JvmInline
        value class ConnectionAction6(
            private val connectionViewModel: ConnectionViewModel
        ) : () -> Unit {
            override fun invoke() = connectionViewModel.postFabOverlayMessage(mutableListOf())
        }

        /**
         * Loads the colour preset for the current theme asynchronously and stores it in the given
         * state, which drives the touch pad background.
         */
        class ColorPresetsEffect(
            private val colorPresets: MutableState<ColorPresets>
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // Launches a child of the effect scope, so cancelling the LaunchedEffect also
                // cancels this load; until it finishes, the default ColorPresets() stays in place.
                scope.launch {
                    colorPresets.value = ColorPresets
                        .getPresetByName(scope.async {
                            App.getCurrentTheme(scope.coroutineContext).toPreferences()
                        }.await())
                }
            }
        }

        /**
         * Carries the layout scope, start/end states and channel into a SideEffect so the
         * helper-state call runs after composition succeeds, not during it.
         */
        @JvmInline
        value class ConstraintSideEffect(
            private val scope: ConstraintLayoutScope,
            private val start: MutableState<Any?>,
            private val end: MutableState<Any?>,
            private val channel: Channel<Any>
        ) : () -> Unit {
            override fun invoke() {
                scope.getHelperState(start, end, channel)
            }
        }
    }

    /**
     * Order matters: tracker and source are written first, then reset() precedes createRefs(), and
     * the side effect is registered last, after all children are placed.
     */
    @Composable
    override fun invoke() = with(scope) {
        // Writing the tracker marks that the content was recomposed
        contentTracker.value = Unit
        // Only replaces Unknown, so a source already recorded by another path is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        // Clears the scope's reference bookkeeping from the previous pass, so the createRefs()
        // call below hands out references in the same order on each recomposition.
        reset()
        val (pad1, pad2, pad3, pad4) = createRefs()
        // zIndex(2f) keeps the corner buttons drawn above the TouchPad, which is declared later
        // and would otherwise draw on top. Padding is applied after constrainAs, so each button
        // sits 8.dp in from its corner.
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(pad1, ConstrainPad1)
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, top = 8.dp),
            innerShadowColor = whiteSecondInnerShadow,
            radius = 16.dp,
            height = 2.dp,
            width = 4.dp,
            elevation = 7.dp,
            paddingContent = PaddingValues(0.dp),
            paddingBorder = PaddingValues(0.dp),
            onClick = remember(openKeyboard) { OpenKeyboardAction(openKeyboard) },
            content = pad1Content
        )
        // Top-end button; the power icon sends connection message 1.
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(pad2, ConstrainPad2)
                .wrapContentSize()
                .zIndex(2f)
                .padding(top = 8.dp, end = 8.dp),
            innerShadowColor = whiteSecondInnerShadow,
            radius = 16.dp,
            height = 2.dp,
            width = 4.dp,
            elevation = 7.dp,
            paddingContent = PaddingValues(0.dp),
            paddingBorder = PaddingValues(0.dp),
            onClick = remember (connectionViewModel) { ConnectionAction1(connectionViewModel) },
            content = pad2Content
        )
        // Bottom-start button; the shuffle icon sends connection message 2.
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(pad3, ConstrainPad3)
                .wrapContentSize()
                .zIndex(2f)
                .padding(start = 8.dp, bottom = 8.dp),
            innerShadowColor = whiteSecondInnerShadow,
            radius = 16.dp,
            height = 2.dp,
            width = 4.dp,
            elevation = 7.dp,
            paddingContent = PaddingValues(0.dp),
            paddingBorder = PaddingValues(0.dp),
            onClick = remember (connectionViewModel) { ConnectionAction2(connectionViewModel) },
            content = pad3Content
        )
        // Bottom-end button; the repeat icon sends connection message 3.
        PadSimpleButton(
            modifier = Modifier
                .constrainAs(pad4, ConstrainPad4)
                .wrapContentSize()
                .zIndex(2f)
                .padding(end = 8.dp, bottom = 8.dp),
            innerShadowColor = whiteSecondInnerShadow,
            radius = 16.dp,
            height = 2.dp,
            width = 4.dp,
            elevation = 7.dp,
            paddingContent = PaddingValues(0.dp),
            paddingBorder = PaddingValues(0.dp),
            onClick = remember (connectionViewModel) { ConnectionAction3(connectionViewModel) },
            content = pad4Content
        )

        // The state is remembered, so the loaded preset survives recomposition; it starts as
        // ColorPresets() until the effect writes the theme's preset.
        val colorPresets = remember { mutableStateOf(ColorPresets()) }
        // With Unit as key the load runs once when this content enters composition and is not
        // restarted on recomposition.
        LaunchedEffect(Unit, remember { ColorPresetsEffect(colorPresets) })
        // Reads colorPresets.value here, so the touch pad recomposes when the asynchronous load
        // completes.
        TouchPad(
            bgColor = colorPresets.value.bgColor,
            showPick = true,
            premiumClick = navigateToPremium,
            setOverlayVisibility = remember (connectionViewModel) { ConnectionAction4(connectionViewModel) },
            updateTouchOverlay = remember (connectionViewModel) { ConnectionAction5(connectionViewModel) },
            updateOverlayPosition = remember (connectionViewModel) { ConnectionAction6(connectionViewModel) }
        )

        // Remembered on this scope and the channel; the start and end states are captured with the
        // first wrapper created for those keys.
        SideEffect(remember(this, channel) { ConstraintSideEffect(this, start, end, channel) })
    }
}
