/*
 * Builds the children of a constraint layout for the second controller theme: four small corner
 * buttons and a central dial pad. Each composition first writes the shared content tracker so that
 * the paired measure policy measures again. It then resets the constraint scope and declares fresh
 * references and constraints for the children. The dial pad reports its size into a state whose
 * changes restart a center effect; that effect gets the size multiplier and the two center
 * delegates. If the scope's helpers changed during composition, the owner is notified once the
 * composition is applied.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.second.SecondDialPads
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * contentTracker must be the same state the measure policy reads; otherwise the write in invoke
 * would not cause a new measure.
 */
class SecondThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val openKeyboard: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val centerWDelegate: MutableState<Float>,
    private val centerHDelegate: MutableState<Float>
) {
    /**
     * This must run as the content of a layout that uses the given scope, because it resets that
     * scope and declares constraints in it on every composition.
     */
    @Composable
    operator fun invoke(){
        // Writing the tracker makes the measure policy, which reads it, measure again
        contentTracker.value = Unit
        // This is saved before the reset so it can be compared at the end; a different value means
        // the helpers changed during this pass.
        val helpersHashCode = scope.helpersHashCode
        // Constraint state from the previous composition is cleared before the constraints are
        // declared again below.
        scope.reset()
        // Destructuring takes the first five references, and the names decide which child each one
        // constrains.
        val (keyboard, streamer, cast, power, dialPad) = scope.createRefs()
        // zIndex 2 draws each corner button above siblings with a lower zIndex, such as the dial
        // pad, which sets none. remember keyed on openKeyboard rebuilds the press action only when
        // that callback changes.
        PadSimpleButton(
            modifier = with(scope) { Modifier.constrainAs(keyboard, constrainBlock = constrainBlock1) }
                .wrapContentSize()
                .zIndex(2f)
                .padding(
                    start = 8.dp,
                    top = 8.dp
                ),
            pressAction = remember(openKeyboard) { padAction2(openKeyboard) },
            sizes = 16.dp,
            innerShadowColor = whiteSecondInnerShadow,
            innerShadowOffset = 2.dp,
            innerShadowBlur = 4.dp,
            innerShadowSpread = 7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp),
            text = keyboardButtonContent
        )

        // This press action is rebuilt only when the view model instance changes, and the cast and
        // power buttons use the same keying.
        PadSimpleButton(
            modifier = with(scope) { Modifier.constrainAs(streamer, constrainBlock = constrainBlock3) }
                .wrapContentSize()
                .zIndex(2f)
                .padding(
                    top = 8.dp,
                    end = 8.dp
                ),
            pressAction = remember(connectionViewModel) {padAction4(connectionViewModel)},
            sizes = 16.dp,
            innerShadowColor = whiteSecondInnerShadow,
            innerShadowOffset = 2.dp,
            innerShadowBlur = 4.dp,
            innerShadowSpread = 7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp),
            text = streamerButtonContent
        )

        PadSimpleButton(
            modifier = with(scope) { Modifier.constrainAs(cast, constrainBlock = constrainBlock5) }
                .wrapContentSize()
                .zIndex(2f)
                .padding(
                    start = 8.dp,
                    bottom = 8.dp
                ),
            pressAction = remember(connectionViewModel) {padAction6(connectionViewModel)},
            sizes = 16.dp,
            innerShadowColor = whiteSecondInnerShadow,
            innerShadowOffset = 2.dp,
            innerShadowBlur = 4.dp,
            innerShadowSpread = 7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp),
            text = castButtonContent
        )

        PadSimpleButton(
            modifier = with(scope) { Modifier.constrainAs(power, constrainBlock = constrainBlock7) }
                .wrapContentSize()
                .zIndex(2f)
                .padding(
                    end = 8.dp,
                    bottom = 8.dp
                ),
            pressAction = remember(connectionViewModel) {padAction8(connectionViewModel)},
            sizes = 16.dp,
            innerShadowColor = whiteSecondInnerShadow,
            innerShadowOffset = 2.dp,
            innerShadowBlur = 4.dp,
            innerShadowSpread = 7.dp,
            contentPadding = PaddingValues(0.dp),
            innerPadding = PaddingValues(0.dp),
            text = powerButtonContent
        )

        // The multiplier starts at 1 and is passed to the dial pad as its size; the center effect
        // below also receives the holder itself.
        val multiplier = remember { mutableFloatStateOf(1f) }
        // This holds the size last reported by the dial pad and starts at 200 by 200 dp until the
        // first report.
        val sizeDp = remember{mutableStateOf(DpSize(200.dp,200.dp))}

        // The effect restarts whenever the reported size changes, for example from 200x200 dp to
        // 240x240 dp. The block is remembered without keys, so every restart reuses the same
        // block.
        LaunchedEffect(
            key1 = sizeDp.value,
            block = remember {secondThemeCenterEffect(centerWDelegate,centerHDelegate,sizeDp, multiplier)}
        )

        // Reading multiplier.floatValue here recomposes this content when the multiplier changes,
        // which writes the content tracker again.
        SecondDialPads(
            modifier = with(scope) { Modifier.constrainAs(dialPad, constrainBlock = constrainBlock10) },
            size = multiplier.floatValue,
            onSizeChanged = remember{ dialPadChange11(sizeDp) },
            buttonAction = remember(connectionViewModel) { dialPadAction12(connectionViewModel) }
            )

        // Helpers changed during this composition, so the constraints must be rebuilt
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect delays the callback until this composition is applied, so a discarded
            // composition never triggers it.
            SideEffect(onHelpersChanged)
        }
    }
}
