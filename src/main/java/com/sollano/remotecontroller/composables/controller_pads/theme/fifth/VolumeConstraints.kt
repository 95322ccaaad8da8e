package com.sollano.remotecontroller.composables.controller_pads.theme.fifth

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Callback for pads constraints. Spans the parent's width and the height of [volume].
 *
 * @param volume reference whose top and bottom the element is linked to
 */
private class VolumeConstraints(private val volume: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(cp: ConstrainScope) {
        with(receiver = cp) {
            top.linkTo(anchor = volume.top)
            bottom.linkTo(anchor = volume.bottom)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            // Height fills the gap between volume's top and bottom. Width is left unset, so the
            // start and end links center the element across the parent.
            height = Dimension.fillToConstraints
        }
    }
}
