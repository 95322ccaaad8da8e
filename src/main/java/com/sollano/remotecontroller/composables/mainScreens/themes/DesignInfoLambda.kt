/*
 * Wraps a Measurer2 as a semantics block that publishes it as the design-info provider; the
 * suppressions let it reach library-internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoLambda(
    private val measurer: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit>
{


    override fun invoke(semantics: SemanticsPropertyReceiver) {

        // The same measurer is assigned on every invocation, so repeated calls just overwrite the
        // property.
        semantics.designInfoProvider = measurer

    }
}
