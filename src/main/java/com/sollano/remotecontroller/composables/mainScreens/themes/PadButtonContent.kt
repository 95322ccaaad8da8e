/*
 * Draws a rounded pad button with a flat fill and a white inner shadow, and sends its clicks to a
 * PadButtonClickHandler built from the given ConnectionViewModel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

/**
 * The receiver is unused in the body; it only restricts calls to code running inside an
 * AnimatedVisibilityScope, such as AnimatedVisibility content.
 */
@Suppress("FunctionName", "UnusedReceiverParameter")
@Composable
internal fun AnimatedVisibilityScope.PadButtonContent(connectionViewModel: ConnectionViewModel) {
    // Both gradient stops use fourthBtnBg, so the fill is a solid color. The padding adds 20.dp on
    // each side and 11.dp above and below, and the content gets a further 8.dp at its start.
    // remember keyed on the view model keeps a single handler instance across recompositions and
    // creates a new one only when a different view model is passed in. The trailing content lambda
    // is empty, so the button shows no inner content.
    PadSimpleButton(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        innerShadow = whiteSecondInnerShadow,
        innerHighestShadowDx = 3.dp,
        innerShadowDx = 3.dp,

        innerShadowDy = 4.dp,
        btnRadius = 50.dp,

        bgBtn = Brush.verticalGradient(
            listOf(
                fourthBtnBg,
                fourthBtnBg,
            )
        ),
        paddingValues = PaddingValues(horizontal = 20.dp, vertical = 11.dp),
        btnContentPadding = PaddingValues(
            start = 8.dp,
            end = 0.dp,
            bottom = 0.dp,
            top = 0.dp,
        ),
        onClick = remember(connectionViewModel) { PadButtonClickHandler(connectionViewModel) }
    ) {
    }
}
