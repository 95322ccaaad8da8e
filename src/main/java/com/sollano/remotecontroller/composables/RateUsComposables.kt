/*
 * Shows a five-star rating dialog built on a Material 3 AlertDialog. RateUsDialog keeps the chosen
 * star count in remembered state and repaints the stars from it on each recomposition. It hands
 * the count to the caller only when Submit is tapped, while dismissing the dialog reports through
 * a separate cancel callback. RateDialogPreview renders the dialog inside the app theme for device
 * previews.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.utils.DevicePreviews

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Both callbacks are left null here, so in the preview the stars still respond to taps but Submit
 * and dismissal do nothing.
 */
@DevicePreviews
@Composable
fun RateDialogPreview(){
    RemoteControllerTheme {
        RateUsDialog()
    }
}

/**
 * The dialog never hides itself: it stays on screen until the caller removes it from composition,
 * typically from within onCancel or onSubmit. Passing null for either callback turns that action
 * into a no-op through the safe-call invoke.
 */
@Composable
fun RateUsDialog(
    modifier: Modifier = Modifier,
    onCancel: (() -> Unit)? = null,
    onSubmit: ((Int) -> Unit)? = null
){
    // Holds the selected star count, 0 until a star is tapped and 1 to 5 afterwards. Because it
    // lives in remember, it survives recomposition but starts again at 0 whenever the dialog is
    // newly composed.
    val rating = remember { mutableIntStateOf(0)}
    // One interaction source is reused by all five stars, and with indication = null it keeps taps
    // from drawing a ripple over the star images.
    val interactionSource = remember { MutableInteractionSource() }
    AlertDialog(
        onDismissRequest = {
            onCancel?.invoke()
        },
        confirmButton = {
            Text(
                text = "Submit",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable {
                        // Reads the state at tap time, so submitting before any star is chosen
                        // delivers 0 rather than a value from 1 to 5, and callers that need a
                        // rating must handle that case.
                        onSubmit?.invoke(rating.intValue)
                    },
                color = lightSky,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        },
        modifier = modifier
            .padding(horizontal = 16.dp),
        dismissButton = {},
        title = {},
        text = {
            Column {
                Text(
                    text = "We value your feedback! It helps us improve the app.",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    color = textIcon,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(Font(R.font.sf_pro)),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                // Each star gets weight 1f, so the five split the row width equally, and
                // fillMaxSize makes each one fill the 45 dp row height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Absolute.Center
                ) {
                    // Star k is tinted lightSky when rating exceeds k - 1, that is, when rating is
                    // at least k. With rating 3, stars 1 to 3 are lightSky and stars 4 and 5 keep
                    // textIcon.
                    Image(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // Tapping a star sets the rating to its position rather than
                                // toggling it, so tapping star 1 after star 4 lowers the rating to
                                // 1 and takes the highlight off stars 2 to 4.
                                rating.intValue = 1
                            },
                        colorFilter = ColorFilter.tint(if (rating.intValue > 0) lightSky else textIcon)
                    )
                    Image(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(interactionSource = interactionSource, indication = null) {
                                rating.intValue = 2
                            },
                        colorFilter = ColorFilter.tint(if (rating.intValue > 1) lightSky else textIcon)
                    )
                    Image(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(interactionSource = interactionSource, indication = null) {
                                rating.intValue = 3
                            },
                        colorFilter = ColorFilter.tint(if (rating.intValue > 2) lightSky else textIcon)
                    )
                    Image(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(interactionSource = interactionSource, indication = null) {
                                rating.intValue = 4
                            },
                        colorFilter = ColorFilter.tint(if (rating.intValue > 3) lightSky else textIcon)
                    )
                    Image(
                        painter = painterResource(R.drawable.rate_us_icon),
                        contentDescription = "Star icon",
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // The last star uses the same rule with threshold 4, so it lights
                                // only at rating 5.
                                rating.intValue = 5
                            },
                        colorFilter = ColorFilter.tint(if (rating.intValue > 4) lightSky else textIcon)
                    )
                }
            }
        },
        containerColor = bgDark
    )
}
