/*
 * Composable content for a full-width, pill-shaped button that shows the tutorial's search-TV
 * label over a blue horizontal gradient and runs the given callback when tapped. The object is
 * itself a @Composable () -> Unit, so it can fill any composable content slot. The caller supplies
 * the interaction source, so press state can be tracked outside the button.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * A null onClickSearchTv leaves the button clickable with a ripple, but a tap does nothing.
 */
class TutorialSearchButtonContent(
    val interactionSource: MutableInteractionSource,
    val onClickSearchTv: (() -> Unit)?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The clip uses the same 50 dp rounded shape as the background, so the ripple stays inside
        // the pill outline. On a 50 dp height, this radius gives fully rounded ends.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(50.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFF0C8ABD),
                            Color(0xFF06AEDA),
                            Color(0xFFAED1E8)
                        )
                    ),
                    shape = RoundedCornerShape(50.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { onClickSearchTv?.invoke() }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label comes from a string resource and uses the bundled sf_pro font at 18 sp,
            // with a 16 sp line height that is below the font size.
            Text(
                text = stringResource(R.string.tutorial_search_tv_button),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
        }
    }
}
