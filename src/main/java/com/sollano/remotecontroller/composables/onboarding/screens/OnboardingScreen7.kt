/*
 * Shows the brand logos as a vertically scrolling column in which one logo at a time can be
 * highlighted. A single nullable index, held in remembered state, is shared by every row: each row
 * derives its scale, opacity and drawing order from it and animates toward those targets whenever
 * it changes. Tapping vibrates the device and then toggles the selection.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sollano.remotecontroller.composables.onboarding.vibrate
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen7(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Remembered, so the list of drawable ids is built once and keeps its identity across
    // recompositions.
    val logos = remember {
        listOf(
            R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3, R.drawable.logo_5,
            R.drawable.logo_6, R.drawable.logo_7, R.drawable.logo_8, R.drawable.logo_9,
            R.drawable.logo_10, R.drawable.logo_11, R.drawable.logo_12, R.drawable.logo_13,
            R.drawable.logo_14, R.drawable.logo_15
        )
    }
    // Null means nothing is selected; otherwise it is a position in logos, not a drawable id.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    val isASelectionActive = selectedIndex != null

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp)
                .padding(top = 30.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tracing taps: with nothing selected, tapping row 3 sets the index to 3; tapping row
            // 5 next sets it back to null rather than to 5.
            itemsIndexed(logos) { index, logoResId ->
                val isSelected = selectedIndex == index
                // Scaling happens at draw time and leaves the 50.dp layout height unchanged, so a
                // selected logo draws about 57.5.dp tall and can spill over its neighbours.
                val scale by animateFloatAsState(targetValue = if (isSelected) 1.15f else 1f, label = "scale")
                // Rows dim to 0.3 only while some other row is selected; with no selection every
                // row stays fully opaque.
                val alpha by animateFloatAsState(targetValue = if (isASelectionActive && !isSelected) 0.3f else 1f, label = "alpha")

                Image(
                    painter = painterResource(logoResId),
                    contentDescription = "Brand Logo ${index + 1}",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .fillMaxWidth()
                        .height(50.dp)
                        .scale(scale)
                        .alpha(alpha)
                        .zIndex(if (isSelected) 9f else 0f)
                        .clickable {
                            // Runs before the state change, so deselecting taps vibrate as well.
                            vibrate(context)
                            // Any tap while a logo is selected clears the selection
                            selectedIndex = if (selectedIndex != null) null else index
                        }
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF121212
)
@Composable
fun OnboardingScreen7Preview() {
    // Uses the default Modifier, so the preview fills the available size.
    OnboardingScreen7()
}
