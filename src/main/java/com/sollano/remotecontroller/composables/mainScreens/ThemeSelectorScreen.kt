/*
 * Shows a theme picker: a horizontal pager of preview images for the chosen color, a row of five
 * color swatches, and a pill button that applies the theme or leads to the premium screen.
 * ThemeSelectorRoute turns the navigation manager into back and premium callbacks and hands them
 * to ThemeSelectorScreen. ThemeSelectorScreen seeds two state holders, the active color and the
 * active theme index, from ThemeViewModel once, and the pager, swatches and button all read and
 * write them. ImageSlider picks its image list with getThemePreviewByActiveColor, scales pages
 * with calculateScale and reports the current page back. isPremiumTheme uses that index and the
 * purchase flag to decide whether the button reads Apply or Premium.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.orange
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.rose
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeViewModel
import com.sollano.remotecontroller.utils.innerShadow
import com.sollano.remotecontroller.utils.shadow
import kotlin.math.abs
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Turns the navigation manager from the composition into the two callbacks the screen needs, so
 * ThemeSelectorScreen itself never touches navigation; the modifier parameter is not passed on.
 */
@Composable
fun ThemeSelectorRoute(
    modifier: Modifier = Modifier,
) {
    // The manager comes from the LocalNavigationManager composition local rather than a parameter,
    // so this route only works inside a composition that provides one.
    val manager = LocalNavigationManager.current

    // Because the lambda is keyed on manager, it keeps the same identity across recompositions and
    // is rebuilt only when a different manager is provided, so the screen does not receive a new
    // callback on every pass.
    val onClickBack = remember(manager) {
        { manager.navigate(NavigationEvent.ThemesBack) }
    }
    // Keyed the same way as onClickBack, so it also survives recomposition unchanged.
    val onShowPremium = remember(manager) {
        { manager.navigate(NavigationEvent.ThemesToPremium) }
    }

    ThemeSelectorScreen(
        onClickBack = onClickBack,
        onShowPremium = onShowPremium,
    )

}


/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only the two
 * callbacks; it supplies the initial color and theme and is handed to the apply action.
 */
@Composable
fun ThemeSelectorScreen(
    themeViewModel: ThemeViewModel = hiltViewModel(),
    onClickBack: () -> Unit,
    onShowPremium: () -> Unit,
) {
    // One interaction source is shared by the Close label, the apply pill and every swatch; each
    // clickable sets indication to null, so none of them draws a press ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // remember has no key, so the view model is asked for the active color only on first
    // composition; after that this holder, which is passed to the swatch actions and to
    // ApplyThemeAction, is the screen's source of the color.
    val activeColorDelegate = remember {
        mutableStateOf(
            themeViewModel.provideActiveColor()
        )
    }
    // The delegated read subscribes this composable, so changing the holder's value recomposes the
    // swatch check marks and swaps the slider's preview list.
    val activeColor by activeColorDelegate
    // Seeded once in the same way as the color; the value is also the pager's initial page, and
    // every preview list has eight entries, so indices 0 to 7 each map to a preview.
    val activeThemeDelegate = remember {
        mutableIntStateOf(
            themeViewModel.provideActiveThemeId()
        )
    }
    // The delegated read drives the Premium icon and the Apply or Premium label.
    val activeTheme by activeThemeDelegate
    // The constraint layout lets the slider stretch from the screen top down to the bottom block,
    // whatever height that block ends up measuring.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(bgMain),
    ) {
        // References for the Close label, the Themes title, the slider and the bottom block with
        // the apply pill and swatches.
        val (closeButtonRef, themesTextRef, imageSliderRef, colorsRef) = createRefs()
        // The slider is declared after this label and also starts at the parent top, so without
        // zIndex(9f) it would be drawn over the label and take its taps; the raised z-order keeps
        // Close visible and tappable.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 16.dp)
                .zIndex(9f)
                .constrainAs(closeButtonRef) {
                    // Linking both top and bottom to the title centers the Close label vertically
                    // on the Themes heading.
                    top.linkTo(themesTextRef.top)
                    bottom.linkTo(themesTextRef.bottom)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onClickBack()
                    }
                ),
            text = "Close",
            color = lightRed,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily()

        )
        // Start and end both linked to the parent center the title; its 16.dp vertical padding
        // sets the header height.
        Text(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .constrainAs(themesTextRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            text = "Themes",
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily()

        )
        // The slider spans from the parent top, overlapping the header, down to the top of the
        // bottom block; each page's 42.dp top padding keeps previews below the title.
        // ThemeIndexUpdater is built from the same holder the apply pill reads, so that is where
        // the pager's page reports are passed.
        ImageSlider(
            Modifier.constrainAs(imageSliderRef) {
                top.linkTo(parent.top)
                bottom.linkTo(colorsRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints makes width and height take the linked span instead of the
                // slider's own preferred size.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            activeColor,
            activeTheme,
            ThemeIndexUpdater(activeThemeDelegate)
        )
        // Only the bottom is constrained, so the block sits at the screen bottom and its measured
        // height decides where the slider ends.
        Column(
            horizontalAlignment = CenterHorizontally,
            modifier = Modifier
                .constrainAs(colorsRef) {
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(bottom = 24.dp)
        ) {
            // The background and clip share the 50.dp shape, so the inner shadow drawn after them
            // stays inside the pill; clickable comes after the 70.dp side padding, so taps in that
            // margin do nothing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 70.dp)
                    .background(
                        color = lightSky,
                        shape = RoundedCornerShape(50.dp)
                    )
                    .clip(RoundedCornerShape(50.dp))
                    .innerShadow(
                        shape = RoundedCornerShape(50.dp),
                        color = blueInnerShadow,
                        blur = 15.dp,
                        spread = 0.dp,
                        offsetY = (-0.5).dp,
                        offsetX = 0.dp
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        // A locked theme opens the premium screen and applies nothing, so the user
                        // stays on the theme they had; another is applied before navigating back,
                        // so the previous screen already sees the new theme when it returns.
                        onClick = ApplyThemeAction(onShowPremium, themeViewModel, onClickBack, activeThemeDelegate, activeColorDelegate)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Example without a purchase: index 5 shows the premium icon and "Premium", index
                // 1 shows only "Apply". Both checks read activeTheme, so swiping the pager flips
                // the label once the new index reaches the holder.
                if (isPremiumTheme(activeTheme)) {
                    Image(
                        painter = painterResource(R.drawable.premium_icon),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            color = Color.Black
                        ),
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(start = 8.dp),
                    text = if (isPremiumTheme(activeTheme)) "Premium" else "Apply",
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center
                )
            }
            // Heading for the swatch row; it fills the width so center alignment applies across
            // the screen.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                text = "Colors",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.W500,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )
            // Five cells share the row equally through weight(1f); each repeats one pattern with a
            // different color constant, ThemeColor value and select action.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The clickable is on the whole column, so tapping either the swatch or its label
                // runs the select action built from the color holder.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = SelectBlue(activeColorDelegate)
                        ),
                    horizontalAlignment = CenterHorizontally,
                ) {
                    // When the color is inactive, the check icon is tinted transparent rather than
                    // removed, so every cell keeps its size and the row does not shift when the
                    // selection moves.
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(lightSky, RoundedCornerShape(100.dp))
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                        colorFilter = ColorFilter.tint(
                            color =
                                if (activeColor == ThemeColor.Blue)
                                    Color.White
                                else
                                    Color.Transparent
                        )
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        text = "Blue",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
                // Purple cell, same layout as Blue, checked against ThemeColor.Purple.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = SelectPurple(activeColorDelegate)
                        ),
                    horizontalAlignment = CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(purple, RoundedCornerShape(100.dp))
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                        colorFilter = ColorFilter.tint(
                            color =
                                if (activeColor == ThemeColor.Purple)
                                    Color.White
                                else
                                    Color.Transparent
                        )
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        text = "purple",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
                // Green cell, same layout, checked against ThemeColor.Green.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = SelectGreen(activeColorDelegate)
                        ),
                    horizontalAlignment = CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(green, RoundedCornerShape(100.dp))
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                        colorFilter = ColorFilter.tint(
                            color =
                                if (activeColor == ThemeColor.Green)
                                    Color.White
                                else
                                    Color.Transparent
                        )
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        text = "green",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
                // Orange cell, same layout, checked against ThemeColor.Orange.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = SelectOrange(activeColorDelegate)
                        ),
                    horizontalAlignment = CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(orange, RoundedCornerShape(100.dp))
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                        colorFilter = ColorFilter.tint(
                            color =
                                if (activeColor == ThemeColor.Orange)
                                    Color.White
                                else
                                    Color.Transparent
                        )
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        text = "orange",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
                // Rose cell, same layout, checked against ThemeColor.Rose.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 7.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = SelectRose(activeColorDelegate)
                        ),
                    horizontalAlignment = CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.active_color_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(rose, RoundedCornerShape(100.dp))
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                        colorFilter = ColorFilter.tint(
                            color =
                                if (activeColor == ThemeColor.Rose)
                                    Color.White
                                else
                                    Color.Transparent
                        )
                    )
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 2.dp),
                        text = "rose",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = Font(R.font.sf_pro).toFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }

}

/**
 * Its defaults let it render alone: blue previews, the first page, and no page callback. The page
 * count comes from the preview list, so every color's list length sets how many pages exist.
 */
@Composable
fun ImageSlider(
    modifier: Modifier = Modifier,
    activeColor: ThemeColor = ThemeColor.Blue,
    defActiveTheme: Int = 0,
    onPageChanged: ((Int) -> Unit)? = null,
) {
    // Recomputed on every recomposition. Switching color swaps the image on each page but keeps
    // pagerState, and every list has eight entries, so the user stays on the same theme index.
    val themePreviewByActiveColor = getThemePreviewByActiveColor(activeColor)
    val density = LocalDensity.current
    // Placeholder for the first frame; onGloballyPositioned replaces it with the measured width,
    // and that state write recomposes the pager with the correct side padding.
    var width by remember { mutableStateOf(200.dp) }
    var height by remember { mutableStateOf(300.dp) }
    val count = themePreviewByActiveColor.size
    // rememberPagerState uses initialPage only when the state is first created, so later changes
    // to defActiveTheme do not move the pager.
    val pagerState = rememberPagerState(
        initialPage = defActiveTheme,
        pageCount = { count }
    )
    // The size callback converts pixels to dp with the current density; at density 3, a 1080 px
    // wide slider becomes 360.dp.
    val pagerModifier = modifier
        .fillMaxSize()
        .onGloballyPositioned { layoutCoordinates ->
            height = with(density) { layoutCoordinates.size.height.toDp() }
            width = with(density) { layoutCoordinates.size.width.toDp() }
        }
    Column(
        modifier = pagerModifier,
        horizontalAlignment = CenterHorizontally
    ) {
        // With a measured width of 360.dp, width / 6 gives 60.dp per side, leaving a 240.dp page
        // under PageSize.Fill; beyondViewportPageCount = 1 keeps one extra page composed beyond
        // those visible.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            // Side padding lets the neighbouring previews peek in
            contentPadding = PaddingValues(horizontal = width / 6f),
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 1,
        ) { page ->
            val currentPage = pagerState.currentPage
            // The offset fraction is how far the scroll has moved from currentPage, as a signed
            // fraction of a page, so currentPage + offset is the fractional scroll position that
            // calculateScale measures against.
            val currentPageOffset = pagerState.currentPageOffsetFraction
            val scale = calculateScale(page, currentPage, currentPageOffset)
            // Keyed on currentPage, so it runs once on first composition and again whenever the
            // current page changes. Each composed page runs its own copy, so with neighbours
            // composed the callback can receive the same index more than once for one change.
            LaunchedEffect(currentPage) {
                onPageChanged?.invoke(currentPage)
            }
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = CenterHorizontally
            ) {
                // Padding is applied before the scale, so a shrunken page keeps its outer margins.
                // aspectRatio(0.6f) makes the width 0.6 times the height, so a height of 500.dp
                // gives a width of 300.dp. The inner 8.dp vertical padding shows the bgMain
                // background as a frame around the clipped image.
                Image(
                    painter = painterResource(
                        themePreviewByActiveColor[page]
                    ),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxHeight()
                            .padding(top = 42.dp, bottom = 16.dp)
                            .scale(scale)
                            .aspectRatio(0.6f)
                            .shadow(
                                color = Color.Black,
                                offsetY = 30.dp,
                            )
                            .background(
                                color = bgMain,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(vertical = 8.dp)
                            .clip(
                                RoundedCornerShape(20.dp)
                            ),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

// Shrinks pages by up to 10% the further they are from the current scroll position
@Composable
fun calculateScale(page: Int, currentPage: Int, currentPageOffset: Float): Float {
    // Example: currentPage 2 with offset 0.25. Page 2 is 0.25 away and scales to 0.975, page 3 is
    // 0.75 away and scales to 0.925, and page 5 is 2.75 away, clamped to 1, so it scales to 0.9.
    // The clamp makes 0.9 the smallest scale.
    val scaleInterpolate = 0.1f
    return 1.0f - (abs(currentPage + currentPageOffset - page).coerceIn(
        0f,
        1f
    ) * scaleInterpolate)
}

/**
 * Maps a color to its eight preview drawables; the position in the list is the theme index shared
 * by the pager and isPremiumTheme. The when has no else branch, so it compiles only while it
 * covers every ThemeColor value, and a new color needs its own list.
 */
fun getThemePreviewByActiveColor(activeColor: ThemeColor): List<Int> {
    return when (activeColor) {
        // The order matters: swapping two entries changes which preview appears at that theme
        // index and which one counts as locked.
        ThemeColor.Blue -> listOf(
            R.drawable.main_first_blue,
            R.drawable.main_second_blue,
            R.drawable.second_blue,
            R.drawable.third_blue,
            R.drawable.fourth_blue,
            R.drawable.fifth_blue,
            R.drawable.sixth_blue,
            R.drawable.seventh_blue,
        )

        ThemeColor.Purple -> listOf(
            R.drawable.main_first_purple,
            R.drawable.main_second_purple,
            R.drawable.second_purple,
            R.drawable.third_purple,
            R.drawable.fourth_purple,
            R.drawable.fifth_purple,
            R.drawable.sixth_purple,
            R.drawable.seventh_purple,
        )

        ThemeColor.Green -> listOf(
            R.drawable.main_first_green,
            R.drawable.main_second_green,
            R.drawable.second_green,
            R.drawable.third_green,
            R.drawable.fourth_green,
            R.drawable.fifth_green,
            R.drawable.sixth_green,
            R.drawable.seventh_green,
        )

        ThemeColor.Orange -> listOf(
            R.drawable.main_first_orange,
            R.drawable.main_second_orange,
            R.drawable.second_orange,
            R.drawable.third_orange,
            R.drawable.fourth_orange,
            R.drawable.fifth_orange,
            R.drawable.sixth_orange,
            R.drawable.seventh_orange,
        )

        ThemeColor.Rose -> listOf(
            R.drawable.main_first_rose,
            R.drawable.main_second_rose,
            R.drawable.second_rose,
            R.drawable.third_rose,
            R.drawable.fourth_rose,
            R.drawable.fifth_rose,
            R.drawable.sixth_rose,
            R.drawable.seventh_rose,
        )
    }

}

/**
 * Indices 0, 1 and 2 are free; a negative index, or any index of 3 or above, is locked unless
 * Application.isPurchased() returns true. With eight previews, pages 3 to 7 show Premium for a
 * user who has not purchased, and nothing is locked after a purchase.
 */
fun isPremiumTheme(themeId: Int): Boolean {
    // Example: themeId 4 without a purchase gives (false || true) && true, which is true; themeId
    // 2 gives false whatever the purchase state.
    return (themeId<0 || themeId>=3) && !Application.isPurchased()
}
