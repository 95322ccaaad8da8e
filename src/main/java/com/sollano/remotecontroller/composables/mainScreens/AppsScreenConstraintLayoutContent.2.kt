/*
 * Emits the contents of one app tile inside a constraint layout: an icon loaded from a remote URL
 * built from the app's iconPath, filling the whole area, and, once a shared flag turns true, the
 * app's name as centered white text. It first writes contentTracker so that readers of that state
 * are invalidated along with this content. On the first pass it marks the composition source as
 * Content. After each successful composition it runs a side-effect object that is remembered on
 * scope and channel and receives the start and end sets.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import coil.compose.AsyncImage
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
inline fun AppsScreenConstraintLayoutContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, scope: ConstraintLayoutScope, channel: Channel<ConstraintSet>, start: MutableState<ConstraintSet?>, end: MutableState<ConstraintSet?>, app: AppsIconsEntity?)  {
 contentTracker.value = Unit
 // Only an Unknown source is switched to Content, so later passes keep whatever value was stored
 // elsewhere.
 if (compositionSource.value == CompositionSource.Unknown) {
  compositionSource.value = CompositionSource.Content
 }
 with(scope) {
  // Clearing the scope before createRefs makes each recomposition get refs in the same order, so
  // titleRef keeps its identity across passes.
  reset()
  val(titleRef, mainRef) = createRefs()
  // The flag starts false and is passed to the icon's state listener, so the title appears only
  // after that listener sets it to true.
  val shouldShowTitle = remember { mutableStateOf(false) }


  // With a null app or name no icon is requested, but a flag that was already true still lets the
  // title branch run.
  if(app?.name != null){

   AsyncImage(
    model = "https://media-host.example/storage/${app?.iconPath}", contentDescription = "", modifier = Modifier
     .fillMaxSize(),
    onState = remember { AppsScreenIconStateListener(shouldShowTitle) }, contentScale = ContentScale.FillBounds)

  }
  if(shouldShowTitle.value){
   // Html.fromHtml decodes entities in the name, so "A &amp; B" is shown as "A & B".
   Text(
    text = Html.fromHtml(app?.name, Html.FROM_HTML_MODE_LEGACY).toString(),
    modifier = Modifier
     .fillMaxWidth()
     .padding(horizontal = 8.dp)
     .constrainAs(titleRef) { AppsScreenTitleConstraints() },
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.W400,
    fontFamily = Font(R.font.sf_pro).toFontFamily(),
    textAlign = TextAlign.Center,
   )
  }

  // Because the object is remembered only on scope and channel, the start and end captured on the
  // first build stay in use until one of those keys changes.
  SideEffect(remember(scope, channel) { AppsScreenConstraintLayoutSideEffect(scope, start, end, channel = channel) })
 }
}
