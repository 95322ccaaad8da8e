/*
 * Draws a row of four rounded buttons: back, exit, guide and a themes icon. The row's height comes
 * from the screen height. SixthPadsGuide lays out the row and routes taps: the first three buttons
 * send a DPadBtnType through onTap, and the fourth calls onClickThemes. SixthGuideButton gives
 * each button its pressed look by swapping the background, the outer shadow and the inner shadow
 * while its own interaction source reports a press. It also reports its width in dp through
 * onWidthChanged.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.theme.sixThemeBtnBg
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.getThemeColors
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * containerPadding sits before the shadow and background in the modifier chain, so it spaces
 * buttons apart. contentPadding sits after the background, so it pads the content inside the pill.
 * onGloballyPositioned can run again whenever the layout changes, so onWidthChanged may be called
 * more than once per button.
 */
@Composable
fun SixthGuideButton(
    modifier: Modifier = Modifier,
    containerPadding: PaddingValues,
    contentPadding: PaddingValues,
    cornerRadius: Dp,
    onWidthChanged: (Dp) -> Unit,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The colors start as a default ColorPresets, so the first frame has a value. The
    // LaunchedEffect keyed on Unit runs once each time the button enters composition and replaces
    // that value with getThemeColors. That change recomposes the pressed colors below.
    val colors = remember {
        mutableStateOf(ColorPresets())
    }
    LaunchedEffect(Unit) {
        colors.value = getThemeColors()
    }
    // clickable shares this interaction source, so isPressed follows presses on this button only.
    // Because indication is null, the only press feedback is the color and shadow change below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val density = LocalDensity.current

    // A pressed button turns black, and a resting button uses the theme's button background.
    val bgColor = when {
        !isPressed -> sixThemeBtnBg
        else -> Color.Black
    }

    // The outer shadow rises from 4 dp at rest to 10 dp while pressed.
    val shadowElevation = when {
        !isPressed -> 4.dp
        else -> 10.dp
    }

    // While pressed, the outer shadow takes the theme's bgColor, so the button appears to glow in
    // that color instead of casting a black shadow.
    val shadowColor = when {
        !isPressed -> Color.Black
        else -> colors.value.bgColor
    }

    // At rest the inner shadow is transparent and shows nothing. While pressed it uses the same
    // theme bgColor with a 7 dp blur and no offset.
    val innerShadowColor = when {
        !isPressed -> Color.Transparent
        else -> colors.value.bgColor
    }

    val buttonShape = RoundedCornerShape(cornerRadius)

    Column(
        modifier = modifier
            .wrapContentWidth()
            .padding(containerPadding)
            .shadow(
                shadowElevation,
                buttonShape,
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .innerShadow(buttonShape, innerShadowColor, 7.dp, 0.dp, 0.dp)
            .background(bgColor, buttonShape)
            .padding(contentPadding)
            .onGloballyPositioned {
                // Converts the measured pixel width to dp with the current density. For example,
                // 300 px at density 2.0 reports 150 dp.
                onWidthChanged.invoke(
                    with(density) { it.size.width.toDp() }
                )
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // When onClick is null the button still shows its pressed look, but a tap does
                // nothing.
                onClick?.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * All four buttons share one onWidthChanged, so the caller receives each button's width in turn
 * with no sign of which button sent it.
 */
@Composable
fun SixthPadsGuide(
    onWidthChanged: (Dp) -> Unit,
    cornerRadius: Dp = 200.dp,
    onTap: ((DPadBtnType) -> Unit)? = null,
    onClickThemes: (() -> Unit)? = null,
) {
    val conf = LocalConfiguration.current
    // The height is one thirteenth of the screen height minus 12 dp. For example, a 780 dp tall
    // screen gives 60 - 12 = 48 dp, and every button fills that height.
    val height = (conf.screenHeightDp / 13f).dp - 12.dp
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // One reference pins the row to the parent's start, top and end, so the centered buttons
        // stay at the top of the fixed-height box.
        val (btnContainer) = createRefs()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .constrainAs(btnContainer) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top, // Align buttons at the top
        ) {
            // The container paddings add up to a 12 dp gap between every pair of buttons: back's
            // end 12, exit's end 6 plus guide's start 6, and themes' start 12. Only this button
            // has vertical content padding, 10 dp, around the 27 dp arrow.
            SixthGuideButton(
                modifier = Modifier.fillMaxHeight(),
                containerPadding = PaddingValues(end = 12.dp),
                contentPadding = PaddingValues(horizontal = 22.dp, vertical = 10.dp),
                cornerRadius = cornerRadius,
                onWidthChanged = onWidthChanged,
                onClick = {
                    onTap?.invoke(DPadBtnType.Back)
                },
            ) {
                sixthButtonLabel1()
            }

            SixthGuideButton(
                modifier = Modifier.fillMaxHeight(),
                containerPadding = PaddingValues(end = 6.dp),
                contentPadding = PaddingValues(horizontal = 24.dp),
                cornerRadius = cornerRadius,
                onWidthChanged = onWidthChanged,
                onClick = {
                    onTap?.invoke(DPadBtnType.Exit)
                },
            ) {
                sixthButtonLabel2()
            }

            SixthGuideButton(
                modifier = Modifier.fillMaxHeight(),
                containerPadding = PaddingValues(start = 6.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                cornerRadius = cornerRadius,
                onWidthChanged = onWidthChanged,
                onClick = {
                    onTap?.invoke(DPadBtnType.Guide)
                },
            ) {
                sixthButtonLabel3()
            }

            // The themes button does not go through onTap. It calls onClickThemes, so it sends no
            // DPadBtnType.
            SixthGuideButton(
                modifier = Modifier.fillMaxHeight(),
                containerPadding = PaddingValues(start = 12.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                cornerRadius = cornerRadius,
                onWidthChanged = onWidthChanged,
                onClick = {
                    onClickThemes?.invoke()
                },
            ) {
                sixthButtonLabel4()
            }
        }
    }
}

// The four labels, as the common guide pads draw them: back, exit, guide and the themes icon.
@Composable
private fun sixthButtonLabel1() = Icon(modifier = Modifier.size(27.dp), imageVector = Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "")

@Composable
private fun sixthButtonLabel2() = Text("EXIT")

@Composable
private fun sixthButtonLabel3() = Text("GUIDE")

/**
 * This icon is drawn at 18 dp, smaller than the 27 dp back arrow, and is loaded from the app's
 * drawable resources rather than the icon set.
 */
@Composable
private fun sixthButtonLabel4() = Icon(modifier = Modifier.size(18.dp), painter = painterResource(R.drawable.ic_theme), contentDescription = "")

/**
 * The preview passes an empty width callback and no tap handlers, so taps only show the pressed
 * look. It draws on a black full-screen surface to show the shadows.
 */
@DevicePreviews
@Composable
fun SixthPadsGuidePreview() {
    RemoteControllerTheme {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            SixthPadsGuide(
                onWidthChanged = {},
                cornerRadius = 200.dp,
            )
        }
    }
}
