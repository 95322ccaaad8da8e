/*
 * Holds the colour constants of the screens and themes as 0xAARRGGBB values, where the first byte
 * is the alpha; 0xFF is opaque.
 */
package com.sollano.remotecontroller.ui.theme

import androidx.compose.ui.graphics.Color

// Backgrounds
val bgMain = Color(0xFF12141A)
/**
 * bgDark is the scheme's surface and the fill of the round icon buttons.
 */
val bgDark = Color(0xFF0B0C10)
val bgPrimary = Color(0xFF1C1F27)
val darkInput = Color(0xFF23262E)
val onboardGradientTop = Color(0xFF1D3A5C)

// Text and strokes
val strokeGray = Color(0xFF8E93A0)
/**
 * textIcon is the content colour on the background and on surfaces.
 */
val textIcon = Color(0xFFE6E8EE)
val secondaryText = Color(0xFFA9ADB8)
val fontDarkGray = Color(0xFF8A8F9B)
val inputStroke = Color(0xFF3E4350)
val primaryLight = Color(0xFFDCE4FF)
val whiteMainColor = Color(0xFFF5F6FA)
val customDarkModeBlueShadeOne = Color(0xFF2E6BE6)
/**
 * lightRed is the scheme's error colour and the "Tap to connect" text.
 */
val lightRed = Color(0xFFFF5A5F)

// Accent colours (ThemeColor) and their shadows
val lightSky = Color(0xFF5AC8FA)
val blueInnerShadow = Color(0xFF1E7FB8)
val purple = Color(0xFFA070F0)
val purpleShadow = Color(0xFF6A3EB8)
/**
 * green marks the "Connected" status text.
 */
val green = Color(0xFF4CD97B)
val greenShadow = Color(0xFF23994A)
val orange = Color(0xFFFF9F43)
val orangeShadow = Color(0xFFC46A14)
val rose = Color(0xFFFF6FA5)
val roseShadow = Color(0xFFC23A6E)

// Pad buttons and their shadows
val whiteSecondInnerShadow = Color(0x33FFFFFF)
/**
 * The alpha is 0x4D = 77/255, about 30%.
 */
val whiteSecondCenterInnerShadow = Color(0x4DFFFFFF)
/**
 * The alpha is 0x66 = 102/255, 40%.
 */
val blackSecondInnerShadow = Color(0x66000000)
val crossTopShadow = Color(0xFF2A2D35)
val crossBottomShadow = Color(0xFF07080A)
/**
 * The alpha is 0x99 = 153/255, 60%.
 */
val whiteTransparent = Color(0x99FFFFFF)
/**
 * The alpha is 0x33 = 51/255, 20%, the same value as whiteSecondInnerShadow.
 */
val whiteTransparent20 = Color(0x33FFFFFF)
/**
 * The alpha is 0x80 = 128/255, about 50%.
 */
val blackTransparent = Color(0x80000000)
val thirdThemeBtnTopGradient = Color(0xFF3A3F4B)
val thirdThemeBtnBottomGradient = Color(0xFF1A1C22)
val fourthBtnBg = Color(0xFF262931)
val fifthLeftGradient = Color(0xFF2B2F3A)
val fifthRightGradient = Color(0xFF14161C)
val sixThemeBtnBg = Color(0xFF30343F)
