/*
 * Draws two stacked pad buttons inside an animated-visibility block: a mute button in a Row, with
 * a back button below it in a horizontally centered Column. Both buttons share the same corner
 * radius, inner shadow, vertical gradient colors, and content padding. Each tap handler wraps the
 * single onTap callback and is remembered against it, so the handlers are rebuilt only when that
 * callback changes.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnBottomGradient
import com.sollano.remotecontroller.ui.theme.thirdThemeBtnTopGradient
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Holds the callback and corner radius used by both buttons; onTap may be null and is passed on
 * unchanged to the tap wrappers.
 */
internal class ThirdVolChPadsVisibleContent(
    private val onTap: ((DPadBtnType) -> Unit)?,
    private val cornerRadius: Dp
) {


    /**
     * A member extension on AnimatedVisibilityScope, so it can only be called from inside an
     * AnimatedVisibility content block; the body itself does not use the scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Built inside the Row, so it is a separate object from the brush below, with the
                // same top-to-bottom colors.
                val brush = Brush.verticalGradient(
                    colors = listOf(
                        thirdThemeBtnTopGradient,
                        thirdThemeBtnBottomGradient,
                    )
                )
                // remember keyed on onTap keeps one MuteTap across recompositions and builds a new
                // one only when onTap changes. The three unnamed Dp values are passed by position,
                // so their order must match PadSimpleButton's parameters.
                PadSimpleButton(
                    Modifier.wrapContentWidth(),
                    remember(onTap) { MuteTap(onTap) },
                    cornerRadius,
                    whiteSecondInnerShadow,
                    2.dp,
                    2.dp,
                    3.dp,
                    bgDefBrush = brush,
                    buttonContentPadding = PaddingValues(24.dp, 16.dp),
                    content = `ComposableSingletons$ThirdVolChPadsKt`.muteIcon
                )
            }


            // A second brush with the same colors; it is not remembered, so it is rebuilt on each
            // composition.
            val brush = Brush.verticalGradient(
                colors = listOf(
                    thirdThemeBtnTopGradient,
                    thirdThemeBtnBottomGradient,
                )
            )
            // Placed under the Row in the Column, with an 8dp top padding that sets its gap from
            // the mute button. It is styled the same way, but has its own handler and icon.
            PadSimpleButton(
                Modifier
                    .wrapContentWidth()
                    .padding(top = 8.dp),
                remember(onTap) { BackTap(onTap) },
                cornerRadius,
                whiteSecondInnerShadow,
                2.dp,
                2.dp,
                3.dp,
                bgDefBrush = brush,
                buttonContentPadding = PaddingValues(24.dp, 16.dp),
                content = `ComposableSingletons$ThirdVolChPadsKt`.backIcon
            )
        }
    }
}
