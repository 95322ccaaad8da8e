/*
 * Holds ciceroFont, which maps to the platform's generic serif family.
 */
package com.sollano.remotecontroller.ui.theme

import androidx.compose.ui.text.font.FontFamily

val ciceroFont = FontFamily.Serif
