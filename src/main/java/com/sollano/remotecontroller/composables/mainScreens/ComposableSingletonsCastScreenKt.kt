/*
 * Stores ready-made composable lambdas as fields of a single object: two centered tiles for
 * casting videos and photos, and two identical sets of three media control icons. Each tile stacks
 * a 48dp icon, an 8dp gap and a 16sp medium-weight label inside a full-size column padded by 24dp,
 * and the icon and label share one fixed color. All control icons use the strokeGray tint and
 * stretch to their slot's width, and next reuses the previous drawable turned 180 degrees. The
 * lambdas are built once when the object initializes and take no parameters, so every caller gets
 * the same fixed content.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollano.remotecontroller.ui.theme.strokeGray

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

object `ComposableSingletons$CastScreenKt` {
    /**
     * Padding comes after fillMaxSize in the chain, so the column still fills its bounds and only
     * the content is inset by 24dp.
     */
    internal val castVideosTile: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // A null contentDescription keeps accessibility services from announcing the icon, so
            // the label below is what describes the tile.
            Icon(
                painter = painterResource(R.drawable.ic_video),
                contentDescription = null,
                tint = Color(0xFFB0B0B0),
                modifier = Modifier.size(48.dp)
            )
            // With vertical centering, the icon, gap and label are centered as one block, so
            // changing this height shifts both neighbors.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Cast Videos",
                color = Color(0xFFB0B0B0),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Differs from castVideosTile only in its drawable and label, so any layout or color change
     * must be made in both.
     */
    internal val castPhotosTile: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(
                painter = painterResource(R.drawable.ic_photo),
                contentDescription = null,
                tint = Color(0xFFB0B0B0),
                modifier = Modifier.size(48.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Cast Photos",
                color = Color(0xFFB0B0B0),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }


    internal val playPauseIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth(), painter = painterResource(R.drawable.play_pause_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    /**
     * Rotation applies at draw time, so the mirrored icon keeps the same layout size as
     * previousIcon.
     */
    internal val nextIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth().rotate(180f), painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    internal val previousIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth(), painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    /**
     * This has the same content as playPauseIcon, but the second set is made of separate lambdas,
     * so edits to one set do not carry over.
     */
    internal val secondPlayPauseIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth(), painter = painterResource(R.drawable.play_pause_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    internal val secondNextIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth().rotate(180f), painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }

    internal val secondPreviousIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth(), painter = painterResource(R.drawable.prev_icon),
            contentDescription = "",
            tint = strokeGray
        )
    }
}
