/*
 * Draws the three pages of a themed controller screen inside a horizontal pager, choosing the page
 * body from the index passed to invoke. Pages 0 and 1 are fixed ConstraintLayout collages.
 * Fractional guidelines cut each page into bands, and children are mostly stretched to fill the
 * cell between their anchors. Children are drawn in declaration order, so later ones sit on top.
 * Images, brushes and shapes come from currentTheme, and the status icon comes from
 * connectionViewModel's connectionIcon. Page 2 hosts ThirdDialPads, sizes it from the shared
 * centerW and centerH states and forwards every key code it emits to
 * connectionViewModel.handleKeyCode.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.composables.controller_pads.theme.third.ThirdDialPads
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

// Content of the third theme's horizontal pager; every page index outside 0..2 stays empty.
class ThirdThemePagerContent(
    private val connectionViewModel: ConnectionViewModel,
    private val navigateToPremium: () -> Unit,
    private val centerW: MutableState<Dp>,
    private val centerH: MutableState<Dp>
) {
    /**
     * The pager calls this once per page with that page's index. The opt-in lets the body use
     * experimental foundation APIs.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, index: Int) {
        // Each branch is its own composable subtree, so state remembered in one page, such as the
        // dial scale on page 2, is separate from the other pages.
        when (index) {
            0 -> {
                // Page 0 takes the whole page without padding, so its guideline fractions are
                // fractions of the full page size.
                val modifier = Modifier.fillMaxSize()
                // Each name from createRefs is bound to one child below through constrainAs. Other
                // children can anchor to it by name, as ellipseEffect does with platerack.
                ConstraintLayout(modifier = modifier, content = {
                    val (foodtray, ellipseEffect, sausage, platerack, forks, boardEffect, board, bottomEffect, topEffect, slice, tomato) = createRefs()

                    val guideline140 = createGuidelineFromStart(0.11f)
                    val guideline180 = createGuidelineFromStart(0.15f)
                    val guideline200 = createGuidelineFromEnd(0.154f)
                    val guideline215 = createGuidelineFromEnd(0.10f)
                    val guideline225 = createGuidelineFromEnd(0.08f)

                    val topGuideline140 = createGuidelineFromTop(0.11f)
                    val topGuideline180 = createGuidelineFromTop(0.15f)
                    val topGuideline75TH = createGuidelineFromTop(0.72f)

                    val connectionIcon = connectionViewModel.connectionIcon.value
                    Icon(
                        modifier = Modifier
                            .constrainAs(tomato) {
                                // On a page 1000 px wide and 2000 px tall, this cell runs from x
                                // 110 to 150 (start fractions 0.11 and 0.15) and from y 220 to 300
                                // (top fractions 0.11 and 0.15). The status icon therefore scales
                                // with the page instead of having a fixed size.
                                top.linkTo(topGuideline140)
                                bottom.linkTo(topGuideline180)
                                start.linkTo(guideline140)
                                end.linkTo(guideline180)

                                // fillToConstraints stretches the icon over the whole cell between
                                // its four anchors. With wrap content it would be sized from the
                                // painter and only centred between them.
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints

                            }
                            .pointerInput(Unit) {
                                // The drag callback is empty, so a vertical drag that starts on
                                // the icon triggers no action here. It only gives the icon a
                                // vertical drag detector of its own.
                                detectVerticalDragGestures { _, _ ->

                                }
                            },
                        painter = painterResource(id = currentTheme.getImageFromConnectionIcon(connectionIcon)),
                        contentDescription = "sausage",
                        tint = Color.Unspecified
                    )
                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = CircleShape)
                            .constrainAs(slice) {
                                // createGuidelineFromEnd counts from the right edge. On a 1000 px
                                // width, the end fractions 0.154 and 0.10 place this cell from x
                                // 846 to 900, in the same row band as the status icon.
                                top.linkTo(topGuideline140)
                                bottom.linkTo(topGuideline180)
                                start.linkTo(guideline200)
                                end.linkTo(guideline215)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                                horizontalBias = 0.5f
                            },
                        painter = painterResource(id = currentTheme.pantHandleImage),
                        contentDescription = "slice1",

                        )
                    Image(
                        modifier = Modifier
                            .graphicsLayer {
                                // graphicsLayer translation is in pixels, not dp, so the 5 px
                                // shift to the right looks smaller on denser screens, for example
                                // about 1.8 dp at density 2.75. Clipping to the hexagon in this
                                // layer also cuts whatever the later modifiers and the image draw,
                                // the borderGlow included, to that outline.
                                translationX = 5f
                                shape = HexagonShape(0.35f)
                                clip = true
                            }
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = HexagonShape(0.35f))
                            .constrainAs(platerack) {
                                // This cell starts at the end fraction 0.08 and runs to the
                                // parent's right edge. On a 1000 px width it is the 80 px strip
                                // from x 920 to 1000, the last slot of the row.
                                top.linkTo(topGuideline140)
                                bottom.linkTo(topGuideline180)
                                start.linkTo(guideline225)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                                horizontalBias = 0f

                            },
                        painter = painterResource(id = currentTheme.screwDriverImage),
                        contentDescription = "platerack",

                        )
                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(bottomEffect) {
                                // bottomEffect covers a tall block from the 0.11 to the 0.72 top
                                // fraction and from the 0.11 start fraction to the right edge. It
                                // is declared after tomato, slice and platerack, so it is drawn
                                // over those three wherever its image is opaque.
                                top.linkTo(topGuideline140)
                                bottom.linkTo(topGuideline75TH)
                                start.linkTo(guideline140)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints

                            },
                        painter = painterResource(currentTheme.bottomEffectImage),
                        contentDescription = "bottomEffect",

                        )

                    Box(modifier = Modifier
                        .graphicsLayer {
                            // The layer clips the Box to menuButtonShape, so the background and
                            // the borderGlow that follow are cut to the same outline.
                            clip = true
                            this.shape = currentTheme.menuButtonShape
                        }
                        .background(currentTheme.menuButtonBrush, currentTheme.menuButtonShape)
                        .borderGlow(brush = currentTheme.borderGlowBrush, shape = currentTheme.menuButtonShape)
                        .constrainAs(boardEffect) {
                            // boardEffect fills the band from the 0.72 top fraction to the bottom
                            // edge, right of the 0.11 start fraction. On a 2000 px tall page that
                            // is y 1440 to 2000.
                            top.linkTo(topGuideline75TH)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(guideline140)
                            end.linkTo(parent.end)

                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                    )
                    Image(
                        modifier = Modifier
                            .constrainAs(board) {
                                // Linking all four sides to boardEffect gives board exactly the
                                // same box. Because board is declared after the Box, the menu
                                // image is drawn over the Box's background.
                                top.linkTo(boardEffect.top)
                                bottom.linkTo(boardEffect.bottom)
                                start.linkTo(boardEffect.start)
                                end.linkTo(boardEffect.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.menuImage),
                        contentDescription = "board",

                        )

                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(topEffect) {
                                top.linkTo(topGuideline75TH)
                                bottom.linkTo(topGuideline180)
                                start.linkTo(guideline140)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(currentTheme.topEffectImage),
                        contentDescription = "topEffect",

                        )

                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(sausage) {
                                // sausage fills the top-left corner from the page edges to the
                                // 0.15 start and top fractions. On a page of 1000 by 2000 px that
                                // is x 0 to 150 and y 0 to 300, which contains the status icon's
                                // cell, and sausage is drawn over that icon because it comes
                                // later.
                                start.linkTo(parent.start)
                                end.linkTo(guideline180)
                                top.linkTo(parent.top)
                                bottom.linkTo(topGuideline180)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = R.mipmap.sausage),
                        contentDescription = "sausage",

                        )

                    Image(
                        modifier = Modifier
                            .constrainAs(forks) {
                                start.linkTo(guideline200)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = R.mipmap.fork),
                        contentDescription = "forks",

                        )

                    Image(
                        modifier = Modifier
                            .constrainAs(foodtray) {
                                // foodtray spans the full width from the 0.15 top fraction to the
                                // bottom. It therefore overlaps most of the children declared
                                // before it and is drawn over them wherever its image is opaque.
                                bottom.linkTo(parent.bottom)
                                top.linkTo(topGuideline180)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = R.mipmap.food_tray),
                        contentDescription = "foodtray",

                        )

                    Image(
                        modifier = Modifier
                            .graphicsLayer {
                                // The -8 and -10 offsets move the effect up and to the left of
                                // platerack's box. Like the hexagon's shift, they are pixels, so
                                // the visible offset shrinks as density grows.
                                translationX = -8f
                                translationY = -10f
                                shape = CircleShape
                                clip = true
                            }
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = CircleShape)
                            .constrainAs(ellipseEffect) {
                                // Anchoring all four sides to platerack instead of to guidelines
                                // keeps this effect on platerack's box even if platerack's
                                // guidelines change. As the last child, it is drawn above
                                // everything else on the page.
                                start.linkTo(platerack.start)
                                end.linkTo(platerack.end)
                                top.linkTo(platerack.top)
                                bottom.linkTo(platerack.bottom)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.ellipseEffectImage),
                        contentDescription = "ellipseEffect",

                        )
                })
            }
            // Page 1 repeats page 0's arrangement of theme images with different fractions and
            // images, adds two bolt images and makes the slice image tappable.
            1 -> {

                // Fills the page with an inset of 12 dp at the sides and 4 dp at top and bottom. The fraction
                // guidelines on this page are measured within the layout's own size inside that
                // padding.
                val modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 4.dp)
                ConstraintLayout(modifier = modifier, content = {
                    val (foodtray, ellipseEffect, sausage, platerack, leftBoltIcon, rightboltIcon, forks, boardEffect, board, bottomEffect, topEffect, slice, tomato) = createRefs()
                    val guideline380 = createGuidelineFromStart(0.36f)
                    val guideline375 = createGuidelineFromStart(0.355f)
                    val guideline370 = createGuidelineFromStart(0.35f)
                    val guideline365 = createGuidelineFromStart(0.36f)
                    val guideline340 = createGuidelineFromStart(0.32f)
                    val guideline215 = createGuidelineFromEnd(0.1f)
                    val guideline200 = createGuidelineFromEnd(0.154f)
                    val guideline185 = createGuidelineFromEnd(0.145f)

                    val topGuideline340 = createGuidelineFromTop(0.32f)
                    val topGuideline380 = createGuidelineFromTop(0.36f)
                    val topGuideline75TH = createGuidelineFromTop(0.72f)

                    val connectionIcon = connectionViewModel.connectionIcon.value
                    Icon(
                        modifier = Modifier
                            .constrainAs(tomato) {
                                // The status icon's cell here runs between the 0.32 and 0.36
                                // fractions on both axes. Inside a padded area 1000 px wide that
                                // is x 320 to 360. leftBoltIcon and ellipseEffect below use the
                                // same four guidelines, so all three share this box.
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)
                                start.linkTo(guideline340)
                                end.linkTo(guideline380)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints

                            }
                            .pointerInput(Unit) { detectVerticalDragGestures { _, _ -> } },
                        painter = painterResource(id = currentTheme.getImageFromConnectionIcon(connectionIcon)),
                        contentDescription = "tomato",
                        tint = Color.Unspecified
                    )
                    Image(
                        modifier = Modifier
                            .combinedClickable(
                                onClick = { navigateToPremium() },
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            )
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = currentTheme.socketPadShape)
                            .constrainAs(slice) {
                                // The slice image placed here is the only clickable child on this
                                // page. Only onClick is given, so a tap calls navigateToPremium
                                // and long presses or double taps add nothing. indication = null
                                // removes the visible press feedback, and the remembered
                                // interaction source keeps one source across recompositions.
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)
                                start.linkTo(guideline200)
                                end.linkTo(guideline215)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                                horizontalBias = 0.5f
                            },
                        painter = painterResource(id = currentTheme.router1TripleSocket),
                        contentDescription = "slice",

                        )
                    Image(
                        modifier = Modifier
                            .graphicsLayer {
                                // Same 5 px pixel shift and hexagon clip as page 0's platerack.
                                translationX = 5f
                                shape = HexagonShape(0.35f)
                                clip = true
                            }
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = HexagonShape(0.35f))
                            .constrainAs(platerack) {
                                // platerack now starts at the end fraction 0.145. On a 1000 px
                                // width its cell is x 855 to 1000 and slice's cell is x 846 to
                                // 900. The two share x 855 to 900, and platerack, declared later,
                                // is drawn over that part.
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)
                                start.linkTo(guideline185)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                                horizontalBias = 0f

                            },
                        painter = painterResource(id = currentTheme.router2TripleSocket),
                        contentDescription = "platerack",

                        )
                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(bottomEffect) {
                                // bottomEffect starts at the 0.35 start fraction, a little left of
                                // the 0.36 line that ends the status icon's cell. It reaches down
                                // to the 0.72 top fraction.
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline75TH)
                                start.linkTo(guideline370)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(currentTheme.bottomEffectImage),
                        contentDescription = "bottomEffect",

                        )

                    Box(modifier = Modifier
                        .graphicsLayer {
                            clip = true
                            this.shape = currentTheme.menuButtonShape
                        }
                        .background(currentTheme.menuButtonBrush, currentTheme.menuButtonShape)
                        .borderGlow(brush = currentTheme.borderGlowBrush, shape = currentTheme.menuButtonShape)
                        .constrainAs(boardEffect) {
                            // boardEffect again takes the band below the 0.72 top fraction, but it
                            // starts at the 0.32 start fraction instead of 0.11.
                            top.linkTo(topGuideline75TH)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(guideline340)
                            end.linkTo(parent.end)

                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                    )
                    Image(
                        modifier = Modifier
                            .constrainAs(board) {
                                // board again covers boardEffect's box exactly and is drawn over
                                // the Box's background, as on page 0.
                                top.linkTo(boardEffect.top)
                                bottom.linkTo(boardEffect.bottom)
                                start.linkTo(boardEffect.start)
                                end.linkTo(boardEffect.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.menuImage),
                        contentDescription = "board",

                        )

                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(topEffect) {
                                top.linkTo(topGuideline75TH)
                                bottom.linkTo(topGuideline340)
                                start.linkTo(guideline370)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(currentTheme.topEffectImage),
                        contentDescription = "topEffect",

                        )

                    Image(
                        modifier = Modifier
                            .constrainAs(leftBoltIcon) {
                                // leftBoltIcon fills the same cell as the status icon and is drawn
                                // over it because it comes later.
                                start.linkTo(guideline340)
                                end.linkTo(guideline380)
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.leftBoltIcon),
                        contentDescription = "sausage",

                        )
                    Image(
                        modifier = Modifier
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = RectangleShape)
                            .constrainAs(rightboltIcon) {
                                // rightboltIcon stretches from the 0.32 start fraction to the
                                // right edge within the same 0.32 to 0.36 row. It is therefore
                                // drawn over the earlier slice and platerack, and under the
                                // children declared after it.
                                end.linkTo(parent.end)
                                start.linkTo(guideline340)
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.rightBoltIcon),
                        contentDescription = "sausage",

                        )


                    Image(
                        modifier = Modifier
                            .constrainAs(forks) {
                                start.linkTo(guideline365)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.railWayTracks),
                        contentDescription = "forks",

                        )

                    Image(
                        modifier = Modifier
                            .constrainAs(foodtray) {
                                // foodtray takes everything below the 0.36 top fraction and right
                                // of the 0.355 start fraction. It shows the same
                                // router2TripleSocket image that platerack uses.
                                bottom.linkTo(parent.bottom)
                                top.linkTo(topGuideline380)
                                start.linkTo(guideline375)
                                end.linkTo(parent.end)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.router2TripleSocket),
                        contentDescription = "foodtray",

                        )

                    Image(
                        modifier = Modifier
                            .graphicsLayer {
                                // Here the hexagon is shifted 8 px left and 8 px up. The offsets
                                // are in pixels as on page 0, and the layer is clipped the same
                                // way as platerack's.
                                translationX = -8f
                                translationY = -8f
                                shape = HexagonShape(0.35f)
                                clip = true
                            }
                            .borderGlow(brush = currentTheme.borderGlowBrush, shape = HexagonShape(0.35f))
                            .constrainAs(ellipseEffect) {
                                // Where page 0 anchored ellipseEffect to platerack, here it sits
                                // on the status icon's guidelines. As the last child, it is drawn
                                // over both the icon and leftBoltIcon in that shared cell.
                                start.linkTo(guideline340)
                                top.linkTo(topGuideline340)
                                bottom.linkTo(topGuideline380)
                                end.linkTo(guideline380)

                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                        painter = painterResource(id = currentTheme.ellipseEffectImage),
                        contentDescription = "ellipseEffect",

                        )
                })
            }

            // Page 2 is the dial page. It keeps a dial size and a scale in remembered state and
            // feeds the scale to ThirdDialPads.
            2 -> {
                // With fillMaxHeight and no width modifier, the Column takes only the width its
                // content needs, plus 12 dp of padding on each side.
                val modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp)

                // The Column centres its content vertically and aligns it to the start, so the
                // dial pads sit at mid-height on its left side.
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // scale starts at 1 and is replaced only by the LaunchedEffect below. Because
                    // it and size are remembered in this branch, both return to their starting
                    // values if the branch leaves composition and later comes back.
                    var scale by remember {
                        mutableFloatStateOf(1f)
                    }
                    // size starts at 200 by 200 dp and changes only through onScaleChange.
                    var size by remember {
                        mutableStateOf(
                            DpSize(
                                width = 200.dp,
                                height = 200.dp
                            )
                        )
                    }
                    // Keyed on size, the effect runs once when the page is first composed and
                    // again after every change to size. centerW and centerH are read inside the
                    // effect, not during composition, so a change to them alone does not rerun it.
                    // A new centre only affects scale at the next size change.
                    LaunchedEffect(
                        key1 = size,
                        block = {
                            scale = calculateDialScale(
                                centerW = centerW.value,
                                centerH = centerH.value,
                                dialSize = size,
                                maxScale = 1f
                            )
                        }
                    )
                    // onScaleChange multiplies both sides of size by the factor it receives, so
                    // 200 by 200 dp times 1.5 gives 300 by 300 dp, which reruns the effect above.
                    // A factor of 1 gives an equal DpSize, and mutableStateOf's default structural
                    // equality then records no change, so the effect does not rerun.
                    ThirdDialPads(
                        scale = scale,
                        onScaleChange = {
                            size = size.times(it)
                        }
                    ) {
                        // The trailing lambda receives each key code from the dial pads and passes
                        // it unchanged to connectionViewModel.handleKeyCode. Nothing on this page
                        // filters or maps it.
                        connectionViewModel.handleKeyCode(keyCode = it)
                    }
                }
            }
        }
    }
}
