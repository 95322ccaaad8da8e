package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class ConstraintDesignInfo(
    private val measurer: Measurer2,
):Function1<SemanticsPropertyReceiver, Unit>{
    /**
     * Exposes the measurer as a design-info provider through this node's semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
