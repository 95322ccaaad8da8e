/*
 * Emits the same icon-and-title content as the channel-based variant, but tracks helper changes
 * itself instead of feeding a channel. It reads the scope's helpersHashCode before reset, emits
 * the icon and the optional title, and compares the hash again at the end. Only when the two
 * differ does it schedule onHelpersChanged as a side effect, so unchanged helpers trigger no
 * callback.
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
inline fun  AppsScreenConstraintLayoutContentWithHelpers(contentTracker: MutableState<Unit>, scope: ConstraintLayoutScope, onHelpersChanged: () -> Unit, app: AppsIconsEntity?) {
 contentTracker.value = Unit
 with(scope) {
  // This has to be read before reset, because the comparison at the end needs the previous pass's
  // value rather than the freshly reset one.
  val prevHelpersHashCode = helpersHashCode
  reset()
  val(titleRef, mainRef) = createRefs()



  // Kept across recompositions and flipped only by the icon listener, which gates the title below.
  val shouldShowTitle = remember { mutableStateOf(false) }

  if(app?.name != null){
   AsyncImage(
    model = "https://media-host.example/storage/${app?.iconPath}", contentDescription = "", modifier = Modifier
     .fillMaxSize(),
    onState = remember { AppsScreenIconStateListener(shouldShowTitle) }, contentScale = ContentScale.FillBounds)

  }

  // The text is decoded from HTML, and its placement comes from the title constraints on titleRef.
  if(shouldShowTitle.value){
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

  // If the hashes are equal, the helpers rebuilt in this pass match the last pass, and the
  // callback is skipped.
  if (helpersHashCode != prevHelpersHashCode) {
   SideEffect(onHelpersChanged)
  }
 }
}
