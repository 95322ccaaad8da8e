package com.sollano.remotecontroller.ui.viewModels

/** The remote themes; the id is the page of the theme selector and Application.themeId. */
enum class ThemeType(val id: Int) {
    MainFirst(0), MainSecond(1), Second(2), Third(3), Fourth(4), Fifth(5), Sixth(6), Seventh(7)
}
