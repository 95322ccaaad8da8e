package com.sollano.remotecontroller.composables.controller_pads.theme.fourth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.PadVerticalButton
import com.sollano.remotecontroller.ui.theme.blackSecondInnerShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Implements (Composer, Int) -> Unit so an instance can be handed to the constraint layout as its
 * content function.
 */
class FourthVolChPadsKt1(
private val contentTracker: MutableState<Unit>,
private val compositionSource: Ref<CompositionSource>,
private val scope: ConstraintLayoutScope,
private val channel: Channel<Any>,
private val start: MutableState<Any>,
private val end: MutableState<Any>,
private val onTap: (MotionPads) -> Unit,
private val cornerRadius: Float
) : (Composer, Int) -> Unit {
// Volume pad on one side, channel pad on the other, a 2x2 grid of buttons between them
private val content: @Composable () -> Unit = {
contentTracker.value = Unit
if (compositionSource.value === CompositionSource.Unknown) {
// Only an Unknown source is moved to Content, so a source already recorded is kept across
// recompositions.
compositionSource.value = CompositionSource.Content
}
scope.reset()
with(scope) {
// These refs are created after the scope reset, so each pass starts fresh; component1..3 fix which
// ref is volume, channel and topGroup, and reordering them swaps the constraints.
val ref: ConstraintLayoutScope.ConstrainedLayoutReferences = createRefs()
val volumeRef: ConstrainedLayoutReference = ref.component1()
val channelRef: ConstrainedLayoutReference = ref.component2()
val topGroup: ConstrainedLayoutReference = ref.component3()
// The constraint block is remembered keyed on topGroup, so it is rebuilt only when that reference
// changes; the end padding keeps a 12dp gap from the grid.
PadVerticalButton(
Modifier.constrainAs(volumeRef, remember(topGroup) { FourthVolChPadsKtFourthVolChPads111(topGroup) }).wrapContentHeight().padding(end = 12.dp),
remember(onTap) { FourthVolChPadsKtFourthVolChPads121(onTap) },
remember(onTap) { FourthVolChPadsKtFourthVolChPads131(onTap) },
"Vol",
R.drawable.volum_up_icon,
R.drawable.volum_down_icon,
cornerRadius,
Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
lightShadowColor = whiteSecondInnerShadow,
darkShadowColor = blackSecondInnerShadow,
shadowOffsetX = 3.dp,
shadowOffsetY = 3.dp,
shadowBlurRadius = 4.dp
)
// This constraint block captures nothing, so it is remembered without keys and one instance serves
// every recomposition.
Row(modifier = Modifier.constrainAs(topGroup, remember { FourthVolChPadsKtFourthVolChPads141 })) {
// Each column holds an upper button and a lower one 8dp below it; the two columns side by side
// form the 2x2 grid.
Column(
modifier = Modifier.wrapContentHeight(),
verticalArrangement = Arrangement.Center,
horizontalAlignment = Alignment.CenterHorizontally
) {
Row {
// Click handlers are remembered keyed on onTap, so a new onTap yields new handlers instead of
// calling the old one.
PadSimpleButton(
Modifier.wrapContentWidth(),
remember(onTap) { FourthVolChPadsKtFourthVolChPads151111(onTap) },
cornerRadius,
whiteSecondInnerShadow,
3.dp,
3.dp,
4.dp,
backgroundBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
contentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
content = ComposableSingletonsFourthVolChPadsKt.lambda_132269418
)
}
PadSimpleButton(
Modifier.wrapContentWidth().padding(top = 8.dp),
remember(onTap) { FourthVolChPadsKtFourthVolChPads15121(onTap) },
cornerRadius,
whiteSecondInnerShadow,
3.dp,
3.dp,
4.dp,
backgroundBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
contentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
content = ComposableSingletonsFourthVolChPadsKt.lambda290637170
)
}
Column(
modifier = Modifier.wrapContentHeight(),
verticalArrangement = Arrangement.Center,
horizontalAlignment = Alignment.CenterHorizontally
) {
Row {
PadSimpleButton(
Modifier.wrapContentWidth(),
remember(onTap) { FourthVolChPadsKtFourthVolChPads152111(onTap) },
cornerRadius,
whiteSecondInnerShadow,
3.dp,
3.dp,
4.dp,
backgroundBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
contentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
content = ComposableSingletonsFourthVolChPadsKt.lambda1603570701
)
}
PadSimpleButton(
Modifier.wrapContentWidth().padding(top = 8.dp),
remember(onTap) { FourthVolChPadsKtFourthVolChPads15221(onTap) },
cornerRadius,
whiteSecondInnerShadow,
3.dp,
3.dp,
4.dp,
backgroundBrush = Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
contentPadding = PaddingValues(horizontal = 27.dp, vertical = 16.dp),
content = ComposableSingletonsFourthVolChPadsKt.lambda_5091351
)
}
}
// No darkShadowColor is passed here, unlike the volume pad, so PadVerticalButton's default
// applies.
PadVerticalButton(
Modifier.constrainAs(channelRef, remember(topGroup) { FourthVolChPadsKtFourthVolChPads161(topGroup) }).wrapContentHeight().padding(start = 12.dp),
remember(onTap) { FourthVolChPadsKtFourthVolChPads171(onTap) },
remember(onTap) { FourthVolChPadsKtFourthVolChPads181(onTap) },
"Ch",
R.drawable.chevron_gray_up,
R.drawable.chevron_gray_down,
cornerRadius,
Brush.verticalGradient(listOf(fourthBtnBg, fourthBtnBg)),
lightShadowColor = whiteSecondInnerShadow,
shadowOffsetX = 3.dp,
shadowOffsetY = 3.dp,
shadowBlurRadius = 4.dp
)
}
SideEffect(remember(scope, channel) { FourthVolChPadsKt11(scope, start, end, channel) })
}

override fun invoke(p1: Composer, p2: Int): Unit {
// A composable lambda is a (Composer, Int) function at runtime, so the caller's composer is handed on directly
@Suppress("UNCHECKED_CAST")
(content as (Composer, Int) -> Unit).invoke(p1, p2)
}
}
