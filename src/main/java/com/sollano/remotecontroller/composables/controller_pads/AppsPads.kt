/*
 * Draws a centred row of three app buttons, each an image from a drawable, and reports the pressed
 * button's DPadBtnType key through onTap; the composable keeps no state of its own.
 */
package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/** The Netflix, YouTube and MegoGo buttons; each reports its own key through onTap. */
@Composable
fun AppsPads(onTap: ((DPadBtnType) -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().wrapContentHeight().padding(top = 12.dp, start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Each pair binds a key to its icon, and the list order is the left-to-right order on
        // screen; onTap is read at tap time, so a null callback leaves every button inert.
        listOf(
            DPadBtnType.Netflix to R.drawable.netflix_icon,
            DPadBtnType.Youtube to R.drawable.youtube_icon,
            DPadBtnType.MegoGo to R.drawable.megogo_icon
        ).forEach { (type, icon) ->
            PadSimpleButton(
                modifier = Modifier.wrapContentWidth(),
                onClick = { onTap?.invoke(type) },
                buttonContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The image is fixed at 20 dp high, and the key's toString() serves as its content
                // description for screen readers.
                Image(painter = painterResource(icon), contentDescription = type.toString(), modifier = Modifier.height(20.dp))
            }
        }
    }
}
