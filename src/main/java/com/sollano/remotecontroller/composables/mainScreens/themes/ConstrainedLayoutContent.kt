/*
 * Draws a controller screen inside a ConstraintLayout: four small shadowed buttons pinned to the
 * corners and a touch pad, whose click, move and press callbacks are all bound to the shared
 * ConnectionViewModel. The class is itself a composable lambda handed to the layout. Each time it
 * runs it writes to contentTracker, clears and rebuilds the scope's references, and calls
 * onHelpersChanged when the scope's helper hash differs from the one seen before the rebuild. The
 * touch pad background follows the view model's colour preset flow.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * Takes everything the content needs as constructor values, so one instance can be passed wherever
 * a composable lambda is expected; invoke is the body the layout composes.
 */
class ConstrainedLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the caller-owned tracker state on every composition of this content, so whoever
        // holds the same state object is linked to each run.
        contentTracker.value = Unit
        scope.apply {
            // The hash is read before reset, so it reflects the helpers from the previous
            // composition; comparing it with the value after the rebuild shows whether the helper
            // set changed.
            val prevHash = scope.helpersHashCode
            // Clears the scope's references and helpers, so createRefs hands out a fresh set on
            // each composition instead of adding to the last one.
            reset()
            // Destructuring takes the first four references, one for each corner button.
            val (topStartPad, topEndPad, bottomStartPad, bottomEndPad) = createRefs()
            // Top-left button: linked to the parent's start and top edges, then inset 8 dp from
            // both by padding. zIndex 2 draws it above siblings with a lower z index. remember
            // keyed on openKeyboard builds the action once, and again only when that callback
            // changes.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(topStartPad) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = 8.dp, top = 8.dp),
                buttonSize = 16.dp,
                fillColor = whiteSecondInnerShadow,
                clickAction = remember(openKeyboard) { OpenKeyboardAction(openKeyboard) },
                content = `ComposableSingletons$SecondThemeScreenKt`.INSTANCE.`getLambda$1109970984$app`(),
                shadowBorderMargin=7.dp,
                shadowWidth = 4.dp,
                blur=2.dp,
                contentPadding = PaddingValues(0.dp),
                innerPadding = PaddingValues(0.dp)
            )
            // Top-right button, mirrored on the end and top edges with an 8 dp inset from each;
            // its action is rebuilt only when the view model instance changes.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(topEndPad) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(top = 8.dp, end = 8.dp),
                buttonSize = 16.dp,
                fillColor = whiteSecondInnerShadow,
                clickAction = remember(connectionViewModel) { ConnectionAction4(connectionViewModel) },
                content = `ComposableSingletons$SecondThemeScreenKt`.INSTANCE.`getLambda$1276722641$app`(),
                shadowBorderMargin=7.dp,
                shadowWidth = 4.dp,
                blur=2.dp,
                contentPadding = PaddingValues(0.dp),
                innerPadding = PaddingValues(0.dp)
            )
            // Bottom-left button, on the start and bottom edges.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(bottomStartPad) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(start = 8.dp, bottom = 8.dp),
                buttonSize = 16.dp,
                fillColor = whiteSecondInnerShadow,
                clickAction = remember(connectionViewModel) { ConnectionAction6(connectionViewModel) },
                content = `ComposableSingletons$SecondThemeScreenKt`.INSTANCE.`getLambda$1460730992$app`(),
                shadowBorderMargin=7.dp,
                shadowWidth = 4.dp,
                blur=2.dp,
                contentPadding = PaddingValues(0.dp),
                innerPadding = PaddingValues(0.dp)
            )
            // Bottom-right button, on the end and bottom edges, completing the four corners.
            PadSimpleButton(
                modifier = Modifier
                    .constrainAs(bottomEndPad) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentSize()
                    .zIndex(2f)
                    .padding(end = 8.dp, bottom = 8.dp),
                buttonSize = 16.dp,
                fillColor = whiteSecondInnerShadow,
                clickAction = remember(connectionViewModel) { ConnectionAction8(connectionViewModel) },
                content = `ComposableSingletons$SecondThemeScreenKt`.INSTANCE.`getLambda$1644739343$app`(),
                shadowBorderMargin=7.dp,
                shadowWidth = 4.dp,
                blur=2.dp,
                contentPadding = PaddingValues(0.dp),
                innerPadding = PaddingValues(0.dp)
            )

            // Starts from a default ColorPresets, so the pad has a background before the flow
            // emits anything.
            val colors =
                remember { mutableStateOf(ColorPresets()) }

            // Keyed on Unit, the collector starts once when this content enters composition and
            // runs until it leaves; each emitted preset replaces colors, which recomposes the pad
            // with the new bgColor.
            LaunchedEffect(Unit) {
                connectionViewModel.colorsSettings.collect { preset ->
                    colors.value = preset
                }
            }
            // The pad gets no constrainAs modifier; like the buttons' actions, its move, press and
            // single-click callbacks are remembered per view model.
            TouchPad(
                bgColor = colors.value.bgColor,
                enableNonTransparency = true,
                navigateToPremium = navigateToPremium,
                sendMoveAction = remember(connectionViewModel) { ConnectionAction10(connectionViewModel) },
                sendPressAction = remember(connectionViewModel) { ConnectionEffect11(connectionViewModel) },
                singleClickAction = remember(connectionViewModel) { ConnectionAction12(connectionViewModel) }
            )
            // A hash that differs after the rebuild above, for example because there is one more
            // helper than last time, means the owner must redo its constraints.
            if (helpersHashCode != prevHash) {
                // SideEffect defers the callback until this composition has been applied, so the
                // owner does not act on a half-built scope.
                SideEffect {
                    onHelpersChanged()
                }
            }
        }
    }
}
