package com.sollano.remotecontroller.utils

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a phone and on a small phone. */
@Preview(name = "phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "small phone", device = "spec:width=360dp,height=640dp")
annotation class DevicePreviews
