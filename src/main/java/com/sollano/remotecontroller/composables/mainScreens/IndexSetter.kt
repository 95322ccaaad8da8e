/*
 * A no-argument callback that, when invoked, writes its fixed index i into the shared integer
 * state.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.runtime.MutableIntState

internal class IndexSetter(
    private val i: Int,
    private val indexState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        indexState.intValue = i
    }
}
