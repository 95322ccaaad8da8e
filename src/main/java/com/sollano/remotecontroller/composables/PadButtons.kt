/*
 * Draws pill-shaped remote-control pad buttons in Compose that switch between a raised idle look
 * and a sunken pressed look. Each button remembers a MutableInteractionSource, passes it to
 * clickable and reads a pressed flag from it. From that flag it picks the background brush, the
 * drop-shadow colour and elevation, the inner-shadow colour and offsets, and a thin edge shadow.
 * Pressed colours come from theme colours that a LaunchedEffect loads once. PadSimpleButton wraps
 * any content behind one click target, while PadVerticalButton stacks two separately clickable
 * icons around a title.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Preview that renders a simple button with a text label inside the app theme.
 */
@Composable
@Preview
fun PadSimpleBtnPreview() {
    RemoteControllerTheme {
        PadSimpleButton {
            Text("UP")
        }
    }
}

/**
 * Draws one button around content and calls onClick on a tap. The parameters set only the idle
 * look, because the pressed look comes from the interaction state and fixed values.
 */
@Composable
fun PadSimpleButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    cornerRadius: Dp = 200.dp,
    inactiveShadowColor: Color = Color.Black,
    innerShadowX: Dp = 0.dp,
    innerShadowY: Dp = 0.dp,
    innerBlur: Dp = 7.dp,
    btnElevation: Dp = 4.dp,
    bgDefBrush: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    strokeShadowColor: Color = Color.Transparent,
    buttonContentPadding: PaddingValues = PaddingValues(12.dp, 8.dp),
    innerPadding: PaddingValues = PaddingValues(4.dp, 0.dp),
    content: @Composable () -> Unit
) {
    // Starts as a default ColorPresets() and is replaced after the first composition. Until then,
    // the pressed colours use the default's bgColor. Writing the state triggers a recomposition.
    val themeColors = remember { mutableStateOf(ColorPresets()) }
    // Keyed on Unit, so it runs once each time this button enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        themeColors.value = com.sollano.remotecontroller.utils.getThemeColors()
    }
    // The same source goes to clickable below, and that link is what makes isPressed follow
    // touches.
    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is held, false after release or cancel, and each change recomposes the
    // button.
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed, shadows take the theme background colour and offsets are dropped
    val bgBrush = when (isPressed) {
        false -> bgDefBrush
        true -> Brush.verticalGradient(listOf(Color.Black, Color.Black))
    }
    val shadowColor = when (isPressed) {
        // The idle drop shadow is fixed to black here, whereas PadVerticalButton takes it as a
        // parameter.
        false -> Color.Black
        true -> themeColors.value.bgColor
    }
    // Hides the parameter of the same name. Pressed always means 10.dp, so the default 4.dp grows
    // to 10.dp during a press.
    val btnElevation = when (isPressed) {
        false -> btnElevation
        true -> 10.dp
    }
    val offsetX = when (isPressed) {
        false -> innerShadowX
        true -> 0.dp
    }
    val offsetY = when (isPressed) {
        false -> innerShadowY
        true -> 0.dp
    }
    val innerShadowColor = when (isPressed) {
        false -> inactiveShadowColor
        true -> themeColors.value.bgColor
    }
    // Transparent by default, so the idle button shows no edge shadow, and a press adds one in the
    // theme background colour.
    val strokeColor = when (isPressed) {
        false -> strokeShadowColor
        true -> themeColors.value.bgColor
    }
    // Keyed on the callback, so the same lambda is reused until onClick changes. A null
    // callback makes a tap do nothing, but the press styling still shows.
    val onAddMusic = remember<() -> Unit>(onClick) {
        {
            onClick?.invoke()
        }
    }
    // The caller's modifier wraps clickable, and innerPadding sits inside it. The padded
    // margin around the visible button therefore also takes taps.
    Column(
        modifier = Modifier
            .then(modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onAddMusic
            )
            .wrapContentHeight()
            .background(Color.Transparent)
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The drop shadow comes before clip, so the rounded clip does not cut it off. The second
        // inner shadow, with a 2.dp blur and no offset, forms the thin edge. A corner radius above
        // half the height, such as the 200.dp default, is clamped, which gives fully round ends.
        // Content padding comes last, so it pads only the content.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .shadow(
                    elevation = btnElevation,
                    shape = RoundedCornerShape(cornerRadius),
                    spotColor = shadowColor,
                    ambientColor = shadowColor
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = innerShadowColor,
                    blur = innerBlur,
                    offsetY = offsetY,
                    offsetX = offsetX
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = strokeColor,
                    blur = 2.dp,
                    offsetY = 0.dp,
                    offsetX = 0.dp
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(bgBrush)
                .then(Modifier.padding(buttonContentPadding)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Several children stack vertically here and are centred horizontally.
            content.invoke()
        }
    }

}

/**
 * Preview with two drawable icons and no click callbacks.
 */
@Composable
@Preview
fun PadVerticalBtnPreview() {
    RemoteControllerTheme {


        PadVerticalButton(
            title = "NETFLIX",
            iconTop = R.drawable.subtract,
            iconBottom = R.drawable.group_2
        )
    }
}

/**
 * Unlike PadSimpleButton, the button body is not clickable, and only the two icons take taps, each
 * calling its own callback. Both icons share one interaction source, so pressing either one gives
 * the whole button its pressed look.
 */
@Composable
fun PadVerticalButton(
    modifier: Modifier = Modifier,
    onClickTop: (() -> Unit)? = null,
    onClickBottom: (() -> Unit)? = null,
    title: String,
    iconTop: Int,
    iconBottom: Int,
    cornerRadius: Dp = 200.dp,
    bgDefBrush: Brush = Brush.verticalGradient(listOf(bgDark, bgDark)),
    btnElevation: Dp = 4.dp,
    strokeShadowColor: Color = Color.Transparent,
    inactiveShadowColor: Color = Color.Black,
    shadowColor: Color = Color.Black,
    innerShadowX: Dp = 0.dp,
    innerShadowY: Dp = 0.dp,
    innerBlur: Dp = 7.dp,
    itemsPadding: Dp = 12.dp
) {
    // Same default-then-load pattern as PadSimpleButton: the pressed colours use the default
    // ColorPresets() until the effect has run.
    val themeColors = remember { mutableStateOf(ColorPresets()) }
    LaunchedEffect(Unit) {
        themeColors.value = com.sollano.remotecontroller.utils.getThemeColors()
    }
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed, shadows take the theme background colour and offsets are dropped
    val bgBrush = when (isPressed) {
        false -> bgDefBrush
        true -> Brush.verticalGradient(listOf(Color.Black, Color.Black))
    }
    val buttonShadowColor = when (isPressed) {
        false -> shadowColor
        true -> themeColors.value.bgColor
    }
    val buttonElevation = when (isPressed) {
        false -> btnElevation
        true -> 10.dp
    }
    val innerShadowColor = when (isPressed) {
        false -> inactiveShadowColor
        true -> themeColors.value.bgColor
    }
    val offsetX = when (isPressed) {
        false -> innerShadowX
        true -> 0.dp
    }
    val offsetY = when (isPressed) {
        false -> innerShadowY
        true -> 0.dp
    }
    val strokeColor = when (isPressed) {
        false -> strokeShadowColor
        true -> themeColors.value.bgColor
    }
    // A press always uses 7.dp, which equals the default innerBlur. The blur therefore changes
    // only when a caller passes another value, for example 3.dp idle becomes 7.dp while pressed.
    val blur = when (isPressed) {
        false -> innerBlur
        true -> 7.dp
    }
    // Each icon gets its own remembered wrapper, which is rebuilt only when that icon's callback
    // changes.
    val onClickTopBtn = remember<() -> Unit>(onClickTop) {
        { onClickTop?.invoke() }
    }
    val onClickBottomBtn = remember<() -> Unit>(onClickBottom) {
        { onClickBottom?.invoke() }
    }
    // The caller's modifier comes first and gets no click handler. The 4.dp horizontal margin is
    // fixed here, while PadSimpleButton takes it as a parameter.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(Color.Transparent)
            .then(Modifier.padding(horizontal = 4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The content padding is fixed at 16.dp horizontally and 21.dp vertically, and unlike
        // PadSimpleButton it is not a parameter.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .shadow(
                    elevation = buttonElevation,
                    shape = RoundedCornerShape(cornerRadius),
                    spotColor = buttonShadowColor,
                    ambientColor = buttonShadowColor
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = innerShadowColor,
                    blur = blur,
                    offsetY = offsetY,
                    offsetX = offsetX
                )
                .innerShadow(
                    shape = RoundedCornerShape(cornerRadius),
                    color = strokeColor,
                    blur = 2.dp,
                    offsetY = 0.dp,
                    offsetX = 0.dp
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(bgBrush)
                .then(Modifier.padding(PaddingValues(16.dp, 21.dp))),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The padding comes before clickable, so the itemsPadding gap below the icon lies
            // outside its tap area.
            Icon(
                modifier = Modifier
                    .padding(bottom = itemsPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClickTopBtn
                    ),
                painter = painterResource(id = iconTop),
                contentDescription = "", tint = strokeGray
            )
            // The title takes no taps. Turning off font padding keeps the spacing between the
            // icons set by itemsPadding alone.
            Text(
                modifier = Modifier,
                text = title,
                color = strokeGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // This mirrors the top icon: the gap above it lies outside its tap area, and it feeds
            // the same interaction source.
            Icon(
                modifier = Modifier
                    .padding(top = itemsPadding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClickBottomBtn
                    ),
                painter = painterResource(id = iconBottom),
                contentDescription = "", tint = strokeGray
            )
        }
    }

}
