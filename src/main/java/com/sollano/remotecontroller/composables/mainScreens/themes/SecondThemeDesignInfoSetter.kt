/*
 * Semantics block that stores the given Measurer2 as the node's designInfoProvider whenever the
 * semantics are built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class SecondThemeDesignInfoSetter(
        private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Assigns the same measurer reference on every invocation.
        receiver.designInfoProvider = measurer
    }
}
