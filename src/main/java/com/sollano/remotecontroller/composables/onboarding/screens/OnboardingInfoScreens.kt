/*
 * Builds three onboarding pages from one private layout, and each page passes only its drawable,
 * title and text. The layout splits the free height by weighted spacers around a fixed-size image
 * and two centred white texts.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun OnboardingScreen2(modifier: Modifier = Modifier) = OnboardingInfoPage(
    R.drawable.tv_icon, "Connect in seconds", "Your phone and your TV on the same Wi-Fi is all it takes", modifier
)

@Composable
fun OnboardingScreen4(modifier: Modifier = Modifier) = OnboardingInfoPage(
    R.drawable.touchpad_icon, "Touchpad & Keyboard", "Swipe to move, tap to select and type right from your phone", modifier
)

@Composable
fun OnboardingScreen6(modifier: Modifier = Modifier) = OnboardingInfoPage(
    R.drawable.phone_device_img, "Cast your media", "Show the photos and videos of your phone on the big screen", modifier
)

/** An image in the upper part, then the title and the text toward the bottom, as on page 5. */
@Composable
private fun OnboardingInfoPage(@DrawableRes image: Int, title: String, text: String, modifier: Modifier) {
    // The 16dp padding applies inside fillMaxSize, so the weighted spacers share the height left
    // after it.
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacers share the leftover height 2:4:1; for example, 700dp leftover gives 200dp
        // above the image, 400dp between the image and the title, and 100dp under the text.
        Spacer(modifier = Modifier.weight(2F))
        // The title doubles as the image's content description.
        Image(painter = painterResource(image), contentDescription = title, modifier = Modifier.size(200.dp))
        Spacer(modifier = Modifier.weight(4F))
        Text(
            text = title,
            color = Color.White,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The body text is white at 80% alpha, dimmer than the title.
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 22.sp,
            fontWeight = FontWeight.Light,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
