/*
 * Supplies four ready-made composable lambdas held as fields of one object. The first layers a
 * full-screen cropped background image under VolChPads with a 70.dp simpleWidth. The other three
 * draw strokeGray-tinted icons from the keyboard_icon, volume_off_icon and home_icon drawables.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.ui.theme.strokeGray
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Object vals are initialized once on first access, so every caller reuses the same lambda
 * instances.
 */
internal object `ComposableSingletons$VolChPadsKt` {
   // Full-screen background with the pads on top
   val `lambda$885300039`: @Composable () -> Unit = {
      Box(modifier = Modifier.fillMaxSize()) {
         // Box stacks children in declaration order, so this image is drawn first and stays
         // beneath VolChPads. Crop fills the screen while keeping the aspect ratio and trims
         // whatever overflows.
         Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
         )
         VolChPads(simpleWidth = 70.dp)
      }
   }

   val `lambda$-939791930`: @Composable () -> Unit = {
      Icon(
         painter = painterResource(R.drawable.keyboard_icon),
         contentDescription = "",
         modifier = Modifier.wrapContentWidth(),
         tint = strokeGray
      )
   }

   /**
    * Only this icon adds 4.dp of horizontal padding on each side, so it takes more width than the
    * keyboard and home icons.
    */
   val `lambda$1334096065`: @Composable () -> Unit = {
      Icon(
         painter = painterResource(R.drawable.volume_off_icon),
         contentDescription = "",
         modifier = Modifier
            .wrapContentWidth()
            .padding(horizontal = 4.dp),
         tint = strokeGray
      )
   }

   val `lambda$-1383834595`: @Composable () -> Unit = {
      Icon(
         painter = painterResource(R.drawable.home_icon),
         contentDescription = "",
         modifier = Modifier.wrapContentWidth(),
         tint = strokeGray
      )
   }
}
