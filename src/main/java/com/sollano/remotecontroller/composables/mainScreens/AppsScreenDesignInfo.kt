/*
 * Exposes the layout measurer to semantics as the node's design-info provider; invoke casts the
 * Measurer2 to DesignInfoProvider, which throws ClassCastException if it does not implement that
 * interface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class AppsScreenDesignInfo(private val measurer: Measurer2) : (
    SemanticsPropertyReceiver
) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer as DesignInfoProvider
    }
}
