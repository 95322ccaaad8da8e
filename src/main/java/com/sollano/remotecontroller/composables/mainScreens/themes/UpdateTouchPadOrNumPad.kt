package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal fun updateTouchPadOrNumPad(
    pagerState: PagerState,
    isTouchPadOrNumPad: MutableState<Boolean>,
) {
    // Any page other than the first counts as touch pad or num pad.
    setTouchPadOrNumPad(isTouchPadOrNumPad, pagerState.currentPage != 0)
}
