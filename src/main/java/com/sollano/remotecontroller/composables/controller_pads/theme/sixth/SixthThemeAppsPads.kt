/*
 * Lays out a horizontal row of three image buttons, each built with SixthCenterButton, and reports
 * taps by passing a DPadBtnType value to an optional onTap callback. The row's height is taken
 * from the current screen height, and the same corner radius is applied to all three buttons. A
 * preview shows the row inside the app theme with no callback.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.sixth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sollano.remotecontroller.R
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.utils.DevicePreviews
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * The preview leaves onTap null, so taps do nothing, and it does not use the scaffold's content
 * padding.
 */
@DevicePreviews
@Composable
fun SixthAppsPadsPreview() {
  RemoteControllerTheme {
    Scaffold(
      containerColor = MaterialTheme.colorScheme.surface
    ) { contentPadding ->
      SixthAppsPads()
    }
  }
}

@Composable
fun SixthAppsPads(
	cornerRadius: Dp = 200.dp,
	onTap: ((DPadBtnType) -> Unit)? = null
) {
	val configuration = LocalConfiguration.current
	// screenHeightDp comes from the current Configuration; for example, 780 becomes 780/13 = 60dp,
	// minus 6dp = 54dp.
	val heightDp = configuration.screenHeightDp.dp
	// Row height scales with the screen height
	val height = (heightDp / 13f) - 6.dp

	// The top padding comes before height, so it adds 8dp outside the fixed height, while the
	// horizontal padding insets the three buttons.
	Row(
		modifier = Modifier
			.padding(top = 8.dp)
			.fillMaxWidth()
			.height(height)
			.padding(horizontal = 16.dp),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.Top
	) {
		// The 6dp inner paddings leave 12dp between neighbouring buttons; remember(onTap) keeps
		// each click lambda until onTap changes.
		SixthCenterButton(
			containerPadding = PaddingValues(end = 6.dp),
			contentPadding = PaddingValues(vertical = 15.dp, horizontal = 20.dp),
			cornerRadius = cornerRadius,
			onClick = remember(onTap) { { onTap?.invoke(DPadBtnType.Netflix) } }
		) {
			// A null contentDescription means accessibility services skip the icon.
			Image(painter = painterResource(id = R.drawable.ic_netflix), contentDescription = null)
		}

		SixthCenterButton(
			containerPadding = PaddingValues(horizontal = 6.dp),
			contentPadding = PaddingValues(vertical = 15.dp, horizontal = 20.dp),
			cornerRadius = cornerRadius,
			onClick = remember(onTap) { { onTap?.invoke(DPadBtnType.Youtube) } }
		) {
			Image(painter = painterResource(id = R.drawable.ic_youtube), contentDescription = null)
		}

		// This last button uses 14dp of vertical content padding instead of 15dp.
		SixthCenterButton(
			containerPadding = PaddingValues(start = 6.dp),
			contentPadding = PaddingValues(vertical = 14.dp, horizontal = 20.dp),
			cornerRadius = cornerRadius,
			onClick = remember(onTap) { { onTap?.invoke(DPadBtnType.MegoGo) } }
		) {
			Image(painter = painterResource(id = R.drawable.ic_megogo), contentDescription = null)
		}
	}
}
