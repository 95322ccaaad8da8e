/*
 * Holds ready-made composable lambdas as properties of one object, so each lambda is built once
 * and reused wherever it is passed. Ten of them draw a single digit in one shared text style. The
 * last stacks the `SixthDialPads` composable over a cropped background image inside a fixed-height
 * box, giving a preview of the pad.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

// Digit labels for the sixth dial pad, plus its background preview content.
internal object ComposableSingletonsSixthDialPad {
  /**
   * Every digit label repeats this exact style. `PlatformTextStyle(false)` turns off the font's
   * extra top and bottom padding, so the glyph sits tighter in its slot. A change to the colour,
   * size, weight or font must be made in all ten labels, or the keys will stop matching.
   */
  val digit1Label: @Composable () -> Unit = {
      Text("1", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit2Label: @Composable () -> Unit = {
      Text("2", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit3Label: @Composable () -> Unit = {
      Text("3", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit4Label: @Composable () -> Unit = {
      Text("4", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit5Label: @Composable () -> Unit = {
      Text("5", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit6Label: @Composable () -> Unit = {
      Text("6", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit7Label: @Composable () -> Unit = {
      Text("7", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit8Label: @Composable () -> Unit = {
      Text("8", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  val digit9Label: @Composable () -> Unit = {
      Text("9", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  /**
   * Each label takes no parameters, so its digit text is fixed by the property itself; the ten
   * properties cover 0 through 9 once each.
   */
  val digit0Label: @Composable () -> Unit = {
      Text("0", style = TextStyle.Default.copy(platformStyle = PlatformTextStyle(false)), color = strokeGray, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = FontFamily(Font(R.font.sf_pro)), textAlign = TextAlign.Center)
  }

  /**
   * The box fills the available width but is pinned to 260 dp tall, so the preview never grows
   * with the pad's own content.
   */
  val preview: @Composable () -> Unit = {
      Box(modifier = Modifier.fillMaxWidth().height(260.dp)) {
          // The image is declared first because a Box draws later children above earlier ones.
          // `ContentScale.Crop` scales the image to cover the whole box while keeping its aspect
          // ratio, trimming whatever overflows. The empty content description gives accessibility
          // services no text for it.
          Image(painter = painterResource(R.drawable.main_bg), contentDescription = "", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
          // It is passed no modifier, so its size comes from its own code within the 260 dp box.
          SixthDialPads()
      }
  }
}
