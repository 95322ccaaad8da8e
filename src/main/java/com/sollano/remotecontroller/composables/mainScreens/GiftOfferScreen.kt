/*
 * Shows a time-limited gift subscription offer in a full-height modal bottom sheet.
 * GiftOfferScreen decides whether the sheet is visible and sends every dismissal through one
 * guard. GiftSheetContent builds the trial and price text, runs a 600-second countdown and hands
 * the remaining fraction to CircularProgressIndicatorWithThumb, which draws it as a glowing ring
 * with a dot at its end. When the countdown ends, the content calls its miss-out callback, which
 * is the same guarded dismissal used by the button and by closing the sheet, so onDismiss runs at
 * most once while one product id is shown.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.graphics.BlurMaskFilter
import android.graphics.RectF
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.dotlottie.dlplayer.Mode
import com.lottiefiles.dotlottie.core.compose.ui.DotLottieAnimation
import com.lottiefiles.dotlottie.core.util.DotLottieSource
import com.sollano.remotecontroller.Application
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Draws a progress ring that starts at 12 o'clock and runs clockwise over a faint full-circle
 * track. A blurred copy of the arc and thumb is drawn first, then a sharp copy on top. Progress
 * outside 0..1 is clamped, so 1.5 draws a full circle.
 */
@Composable
fun CircularProgressIndicatorWithThumb(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF03C5ED),
    trackColor: Color = color.copy(alpha = .2f),
    strokeWidth: Dp = 12.dp,
    thumbRadius: Dp = 10.dp,
    glowColor: Color = color,
    glowRadius: Dp = 15.dp
) {
    // The padding shrinks the drawing area so the blur, which spreads around the stroke, has room
    // inside the composable's bounds.
    Canvas(
        modifier = modifier.padding(glowRadius)
    ) {
        val strokeWidthPx = strokeWidth.toPx()
        val thumbRadiusPx = thumbRadius.toPx()
        val glowRadiusPx = glowRadius.toPx()
        // A stroke is centred on its path, so removing one stroke width keeps it inside the
        // canvas. With the 250dp size used below, 15dp padding per side leaves 220dp; minus the
        // 8dp stroke gives 212dp, so the radius is 106dp and the stroke's outer edge sits at
        // 110dp.
        val availableSize = size.minDimension - strokeWidthPx
        // When the canvas is no wider than the stroke, nothing is drawn.
        if (availableSize <= 0) return@Canvas
        val radius = availableSize / 2f
        val centerX = size.width / 2
        val centerY = size.height / 2
        // For example, a progress of 0.5 gives a 180° sweep, from the top round to the bottom.
        val sweepAngle = progress.coerceIn(0f, 1f) * 360f
        val drawSize = Size(availableSize, availableSize)
        val topLeftOffset = Offset(centerX - radius, centerY - radius)
        // The full track is drawn first so every later arc paints over it.
        drawArc(
            color = trackColor,
            startAngle = -90f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeftOffset,
            size = drawSize,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
        )
        
        // The 90° offset matches the arcs' -90° start. A sweep of 0 gives -90°, so cos is 0 and
        // sin is -1, which puts the thumb at the top centre because y grows downward. A sweep of
        // 90 puts it at the right edge.
        val angleRad = Math.toRadians((sweepAngle - 90).toDouble())
        val thumbX = centerX + radius * cos(angleRad).toFloat()
        val thumbY = centerY + radius * sin(angleRad).toFloat()

        // BlurMaskFilter belongs to android.graphics.Paint, so the Compose Paint is converted and
        // the glow is drawn through nativeCanvas.
        val glowPaint = Paint().apply {
            this.style = PaintingStyle.Stroke
            this.strokeWidth = strokeWidthPx
            this.color = glowColor
        }
        val frameworkPaint = glowPaint.asFrameworkPaint().apply {
            maskFilter = BlurMaskFilter(glowRadiusPx, BlurMaskFilter.Blur.NORMAL)
            this.color = glowColor.toArgb()
        }
        // Uses the same bounds as topLeftOffset and drawSize, so the glow lines up exactly under
        // the sharp arc.
        val rect = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        drawContext.canvas.nativeCanvas.drawArc(rect, -90f, sweepAngle, false, frameworkPaint)
        // The same blurred paint is switched to fill, so the thumb's glow is a soft disc rather
        // than a ring.
        frameworkPaint.style = android.graphics.Paint.Style.FILL
        drawContext.canvas.nativeCanvas.drawCircle(thumbX, thumbY, thumbRadiusPx, frameworkPaint)
        // The sharp arc and thumb come after the glow so they sit on top of it.
        drawArc(
            color = color, // Ana renk
            startAngle = -90f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = topLeftOffset,
            size = drawSize,
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round) // Yuvarlak uçlu stroke
        )
        drawCircle(
            color = color,
            radius = thumbRadiusPx,
            center = Offset(thumbX, thumbY)
        )
    }
}


/**
 * Hosts GiftSheetContent in a bottom sheet that opens fully expanded, with no partial state.
 * Dismissal hides the sheet and reports it through onDismiss. Claiming is passed straight through
 * and does not hide the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GiftOfferScreen(
    product: GiftOfferProduct,
    onDismiss: () -> Unit,
    onClaimProduct: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on the product id, so a different product reopens the sheet and re-arms the dismissal
    // guard.
    val showSheet = remember(product.id) { mutableStateOf(true) }
    // Runs once each time a new product id enters composition, not on every recomposition.
    LaunchedEffect(product.id) {
        Application.disableGiftScreen()
    }
    // Swiping the sheet away, the miss-out button and the end of the countdown all call this. The
    // flag turns every call after the first into a no-op, so onDismiss is not repeated.
    val handleDismiss = {
        if (showSheet.value) {
            showSheet.value = false
            onDismiss()
        }
    }

    // Removing the sheet from composition also cancels the countdown effect inside
    // GiftSheetContent.
    if (showSheet.value) {
        // The empty dragHandle lambda replaces the default handle with nothing.
        ModalBottomSheet(
            onDismissRequest = handleDismiss,
            sheetState = sheetState,
            containerColor = Color(0xFF0A0A11),
            dragHandle = {}
        ) {
            GiftSheetContent(
                product = product,
                onClaim = onClaimProduct,
                onMissOut = handleDismiss
            )
        }
    }
}


/**
 * Previews render only the sheet content, without the sheet itself or the Application call.
 */
@Preview(showBackground = true, backgroundColor = 0xFF121111)
@Composable
fun GiftOfferScreenPreview() {
    val previewProduct = previewGiftProduct(withTrial = true)
    GiftSheetContent(
        product = previewProduct,
        onClaim = {},
        onMissOut = {}
    )
}

@Preview
@Composable
fun GiftOfferWithoutTrialPreview() {
    val previewProduct = previewGiftProduct(withTrial = false)
    GiftSheetContent(previewProduct, onClaim = {}, onMissOut = {})
}


/**
 * Lays out the offer text, countdown ring, timer and the two buttons. The countdown is the only
 * state it owns, and its end calls onMissOut.
 */
@Composable
internal fun GiftSheetContent(
    product: GiftOfferProduct,
    onClaim: () -> Unit,
    onMissOut: () -> Unit
) {
    // 600 seconds is the countdown length and also the divisor for the ring's progress.
    val initialTime = 600
    // Keyed on the product id, so a different product restarts the timer at 600.
    val remainingTimeInSeconds = remember(product.id) { mutableIntStateOf(initialTime) }

    // The long-running effect reads the latest onMissOut through this state. A caller passing a
    // new lambda therefore does not restart the countdown.
    val currentOnMissOut = rememberUpdatedState(onMissOut)
    LaunchedEffect(product.id) {
        // Ticks once a second down to zero, then calls miss-out. If the effect is cancelled first,
        // for example because the sheet left composition, the call never happens.
        while (remainingTimeInSeconds.intValue > 0) {
            delay(1000)
            remainingTimeInSeconds.intValue--
        }

        currentOnMissOut.value()
    }
    // Animates between tick values, for example from 300/600 = 0.5 toward 299/600, so the ring
    // moves smoothly instead of jumping each second.
    val animatedProgress = animateFloatAsState(
        targetValue = remainingTimeInSeconds.intValue / initialTime.toFloat(),
        label = "giftProgress"
    )

    // A missing trial, or one whose number is zero, gives no trial label, and the screen then
    // treats the offer as having no trial.
    val trialLabel = product.trialPeriod?.takeIf { it.number > 0 }?.let { trialText(it) }
    // Falls back to localizedPeriod when the period is missing or zero. A blank localizedPeriod
    // also counts as having no billing label.
    val billingLabel = product.period?.takeIf { it.number > 0 }?.let { billingText(it) }
        ?: product.localizedPeriod?.ifBlank { null }

    val priceLine = if (billingLabel != null) {
        stringResource(R.string.premium_dynamic_price_period, product.localizedPrice, billingLabel)
    } else {
        product.localizedPrice
    }

    // With a trial, the trial fills the hero title and the price line is wrapped in the "then"
    // template. Without one, the bare price line is shown.
    val offerText = if (trialLabel != null) {
        stringResource(R.string.premium_dynamic_then, priceLine)
    } else {
        priceLine
    }

    val heroTitle = trialLabel ?: stringResource(R.string.premium_gift_no_trial_title)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .padding(horizontal = 24.dp)
            .padding(bottom = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.premium_gift_title),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = heroTitle,
            color = Color(0xFF00C2FF),
            fontSize = 32.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(7.dp))
        // Bolds the first place the price appears. If the translated template does not contain the
        // price exactly, indexOf returns -1 and nothing is bolded.
        val offerAnnotated = buildAnnotatedString {
            append(offerText)
            val start = offerText.indexOf(product.localizedPrice)
            if (product.localizedPrice.isNotBlank() && start >= 0) {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start,
                    start + product.localizedPrice.length
                )
            }
        }
        Text(
            text = offerAnnotated,
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
        Box(
            modifier = Modifier.size(250.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicatorWithThumb(
                progress = animatedProgress.value,
                modifier = Modifier.size(250.dp),
                strokeWidth = 8.dp,
                thumbRadius = 10.dp
            )
            DotLottieAnimation(
                source = DotLottieSource.Res(R.raw.present_animation),
                autoplay = true,
                loop = true,
                playMode = Mode.BOUNCE,

                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(0.9f)
                    .fillMaxHeight(0.9f)
                    .zIndex(1f)
            )

        }
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            stringResource(R.string.premium_gift_expires_in),
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Shows minutes and seconds with two digits each; for example, 125 seconds shows as 02:05.
        Text(
            text = String.format(
                "%02d:%02d",
                remainingTimeInSeconds.intValue / 60,
                remainingTimeInSeconds.intValue % 60
            ),
            color = Color.White,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            stringResource(R.string.premium_gift_auto_renewal),
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center
        )
        // The weight gives this spacer the leftover height of the 0.8-height column, which pushes
        // the button row to the bottom.
        Spacer(modifier = Modifier
            .height(40.dp)
            .weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The transparent container and zero content padding let the claim button's gradient
            // Box fill the whole pill shape. Both buttons share this styling.
            Button(
                onClick = onMissOut,
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues()
            ) {
                Text(stringResource(R.string.premium_gift_miss_out), color = Color.White, fontSize = 18.sp)
            }
            // Only calls onClaim. It neither hides the sheet nor stops the countdown.
            Button(
                onClick = onClaim,
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues()
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF0C8ABD),
                                    Color(0xFF06AEDA),
                                    Color(0xFFAED1E8)
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Uses the claim label when a trial exists and the subscribe label otherwise,
                    // the same condition that picks the hero title.
                    Text(
                        text = stringResource(
                            if (trialLabel != null) R.string.premium_gift_claim else R.string.premium_gift_subscribe
                        ),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
/**
 * Maps the period unit to its per-unit plural resource. The number chooses the plural form and is
 * also the format argument, so 3 Month uses premium_per_months with quantity 3.
 */
@Composable
private fun billingText(period: GiftOfferPeriod): String {
    val resId = when (period.unit) {
        GiftOfferPeriodUnit.Day -> R.plurals.premium_per_days
        GiftOfferPeriodUnit.Week -> R.plurals.premium_per_weeks
        GiftOfferPeriodUnit.Month -> R.plurals.premium_per_months
        GiftOfferPeriodUnit.Year -> R.plurals.premium_per_years
    }
    return pluralStringResource(resId, period.number, period.number)
}


/**
 * Same mapping as billingText, but using the trial plural resources; for example, 2 Week uses
 * premium_trial_weeks with quantity 2.
 */
@Composable
private fun trialText(period: GiftOfferPeriod): String {
    val resId = when (period.unit) {
        GiftOfferPeriodUnit.Day -> R.plurals.premium_trial_days
        GiftOfferPeriodUnit.Week -> R.plurals.premium_trial_weeks
        GiftOfferPeriodUnit.Month -> R.plurals.premium_trial_months
        GiftOfferPeriodUnit.Year -> R.plurals.premium_trial_years
    }
    return pluralStringResource(resId, period.number, period.number)
}

/**
 * Builds a fixed preview product priced at 9.99 with a 3-month period. It passes a 2-week period
 * only when withTrial is true, and null otherwise.
 */
private fun previewGiftProduct(withTrial: Boolean): GiftOfferProduct {
    return GiftOfferProduct(
        "preview",
        "preview",
        "preview_product",
        9.99,
        "$9.99",
        "$",
        "USD",
        null,
        null,
        null,
        GiftOfferPeriod(number = 3, unit = GiftOfferPeriodUnit.Month),
        if (withTrial) GiftOfferPeriod(number = 2, unit = GiftOfferPeriodUnit.Week) else null,
        withTrial
    )
}
