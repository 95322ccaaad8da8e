package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Applied as a semantics block; the measurer becomes this node's design info provider.
 */
class ConstraintLayoutDesignInfo9(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) =
        semanticsPropertyReceiver.setDesignInfoProvider(measurer)
}
