package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class SixthThemeDesignInfo(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Attaches the measurer to this node's semantics as its design info provider.
     */
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.setDesignInfoProvider(measurer)
    }
}
