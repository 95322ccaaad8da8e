/*
 * Draws a ten-button pad inside a ConstraintLayout scope as four rows of 3, 3, 3 and 1 buttons,
 * whose taps report the indexes 1 through 10 to onTap. Each composition first updates the shared
 * tracker and composition-source holders, then resets the scope and creates four references. The
 * first row's constraint block is remembered once. Each later row's block is built from the
 * previous row's reference and remembered under that key. Every button reads the two shared
 * padding states, and after the rows a remembered effect built from scope, start, end and channel
 * is passed to SideEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.seventh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow

import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayout content of the seventh dial pad: four rows of pad buttons,
 * each row constrained relative to the previous one.
 */
internal class SeventhDialPadConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Dp>,
    private val end: MutableState<Dp>,
    private val onTap: (Int) -> Unit,
    private val btnBrush: Brush,
    private val verticalBtnPadding: MutableState<Dp>,
    private val horizontalBtnPadding: MutableState<Dp>
) {


    /**
     * Runs as the layout's content lambda. Its order matters: the tracker and source writes, then
     * the reset, then the ref creation, and only then the rows, so that each row's constraint
     * block receives the references from this pass.
     */
    @Composable
    operator fun invoke() {
        // Writes to the caller-supplied tracker on every composition of this content. Any observer
        // of that state is tied to this call happening at the start of each pass.
        contentTracker.value = Unit
        // Only the Unknown value is replaced. A source already set to anything else, including
        // Content, is left unchanged across recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset must come before createRefs so that reference creation starts over each pass.
        // Without it, every recomposition would hand out new references, and the remember keys
        // below would change each time.
        scope.reset()
        // The four destructured references map one-to-one to the four rows in order: ref1 to the
        // top row and ref4 to the single-button row.
        val (ref1, ref2, ref3, ref4) = scope.createRefs()

        // There is no key, so the block is created once for the lifetime of this composition, even
        // if the references were to change.
        val constrainBlock1 = remember { defaultConstraint()  }
        // The first row gets only the 16.dp horizontal padding and no top padding, unlike the
        // three rows after it.
        Row(
            modifier = with(scope) { Modifier.constrainAs(ref1, constrainBlock1) }
                .wrapContentWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // The first button adds 1.dp to the shared horizontal padding. For example, if
            // horizontalBtnPadding is 12.dp, this button gets 13.dp on each side and the other
            // nine get 12.dp. Vertical padding is the same for all buttons.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(1) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value+1.dp,
                    verticalBtnPadding.value
                ),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // The same setup as the first button without the extra 1.dp. Reading the padding state
            // values here means a change to either state recomposes this button.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(2) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // This is the last button of the top row and reports index 3.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(3) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}


        }

        // Keyed on ref1, so the block for the second row is rebuilt only when the first row's
        // reference changes. Because of the reset above, that reference stays the same across
        // ordinary recompositions.
        val constrainBlock2= remember(ref1) { referenceConstraint1(ref1)  }
        // The padding modifiers apply outer to inner: an 8.dp top gap first, then 16.dp on each
        // horizontal side. The row thus sits 8.dp lower than its constraint alone would place it.
        Row(
            modifier = with(scope) { Modifier.constrainAs(ref2, constrainBlock2) }
                .wrapContentWidth()

                .padding(0.dp, 8.dp, 0.dp, 0.dp)

                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // The second row reports indexes 4 to 6, continuing the numbering from the top row.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(4) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // This button reports index 5. Its padding and shadow values match the other plain
            // buttons.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(5) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // This is the last button of the second row and reports index 6.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(6) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}


        }

        // This block is derived from ref2 and keyed on it, following the same rule as the second
        // row but one step further down the chain.
        val constrainBlock3= remember(ref2) { referenceConstraint2(ref2)  }
        // This row has the same 8.dp top and 16.dp horizontal padding as the second row.
        Row(
            modifier = with(scope) { Modifier.constrainAs(ref3, constrainBlock3) }
                .wrapContentWidth()

                .padding(0.dp, 8.dp, 0.dp, 0.dp)

                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // The third row reports indexes 7 to 9.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(7) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // This button reports index 8.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(8) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

            // This is the last button of the third row and reports index 9.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(9) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}


        }

        // The last row's block is built from ref3, which completes the chain of references from
        // the first row to the fourth.
        val constrainBlock4= remember(ref3) { referenceConstraint3(ref3)  }
        // This row is the only one using Arrangement.Start rather than Center, and it holds a
        // single button.
        Row(
            modifier = with(scope) { Modifier.constrainAs(ref4, constrainBlock4) }
                .wrapContentWidth()

                .padding(0.dp, 8.dp, 0.dp, 0.dp)

                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This is the only button in the last row and reports index 10, the highest index
            // passed to onTap.
            PadSimpleButton(modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
                onTap = { onTap(10) },
                height =50.dp,
                btnPadding = PaddingValues(
                    horizontalBtnPadding.value,
                    verticalBtnPadding.value),
                contentPadding = PaddingValues(0.dp),
                shadowColor = whiteSecondInnerShadow,
                shadowOffsetX = 0.dp,
                shadowOffsetY = 0.dp,
                shadowBlur = 3.dp,
                brush=btnBrush
            ){}

        }

        // The effect is rebuilt only when scope or channel changes. The start and end states are
        // captured as holder objects, not as values, so changes to their values do not cause a
        // rebuild.
        val contentSideEffect= remember(scope, channel) { constraintEffect(scope, start, end, channel)  }
        // SideEffect runs the remembered function after every composition that commits, so the
        // function runs after this content has composed, on each pass.
        androidx.compose.runtime.SideEffect(contentSideEffect)

    }
}
