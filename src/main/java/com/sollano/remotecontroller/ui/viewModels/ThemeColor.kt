package com.sollano.remotecontroller.ui.viewModels

/** The accent colours of the themes; the id is Application.themeColor. */
enum class ThemeColor(val id: Int) { Blue(0), Purple(1), Green(2), Orange(3), Rose(4) }
