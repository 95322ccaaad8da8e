/*
 * Semantics block that sets the receiver's designInfoProvider to the given Measurer2, so design
 * info is exposed through the node's semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemantics(private val measurer: Measurer2) :
    ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
