/*
 * Lays out four white-tinted chevron images in a cross inside a ConstraintLayout and turns each
 * click into a direction handler built from onTap. It records the scope's helpersHashCode, resets
 * the scope and creates fresh references, then composes and constrains the images. If the hash
 * moved while composing, it schedules onHelpersChanged. All four images share one
 * interactionSource and show no click indication. The suppression lets the code compile against
 * scope members it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.controller_pads

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun ConstraintLayoutScope.CrossShapeConstraintContent(
    contentTracker: MutableState<Any?>,
    onHelpersChanged: () -> Unit,
    interactionSource: MutableInteractionSource,
    onTap: ((DPadBtnType) -> Unit)?,
) {
    // Writes the caller-owned tracker on every composition of this content.
    contentTracker.value = Unit
    // Captured before reset() so the final comparison can detect helper changes made during this
    // composition.
    val helpersHashCode = this.helpersHashCode
    reset()
    // Refs are created after reset(), so each composition starts from a fresh set of four.
    val (upRef, btnLeftRef, btnRightRef, downRef) = createRefs()
    // Despite its name, upRef sits at the parent's start with a 270 degree rotation and sends left
    // taps.
    Image(
        painterResource(id = R.drawable.chevron_gray_icon),
        contentDescription = "",
        modifier = Modifier
            .constrainAs(upRef, ConstrainStartTopBottomToParent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = DPadLeftTap(onTap),
            )
            .padding(start = 18.dp)
            .rotate(270f),
        colorFilter = ColorFilter.tint(Color.White)
    )
    // The end-anchored image turns 90 degrees and sends right taps.
    Image(
        painterResource(id = R.drawable.chevron_gray_icon),
        contentDescription = "",
        modifier = Modifier
            .constrainAs(btnRightRef, ConstrainEndTopBottomToParent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = DPadRightTap(onTap),
            )
            .padding(end = 18.dp)
            .rotate(90f),
        colorFilter = ColorFilter.tint(Color.White)
    )
    // btnLeftRef is the top-anchored image, left unrotated, and sends up taps.
    Image(
        painterResource(id = R.drawable.chevron_gray_icon),
        contentDescription = "",
        modifier = Modifier
            .constrainAs(btnLeftRef, ConstrainTopEndStartToParent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = DPadUpTap(onTap),
            )
            .padding(top = 18.dp),
        colorFilter = ColorFilter.tint(Color.White)

    )
    // The bottom-anchored image turns 180 degrees and sends down taps.
    Image(
        painterResource(id = R.drawable.chevron_gray_icon),
        contentDescription = "",
        modifier = Modifier.constrainAs(downRef, ConstrainBottomEndStartToParent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = DPadDownTap(onTap),
            )
            .padding(bottom = 18.dp)
            .rotate(180f),
        colorFilter = ColorFilter.tint(Color.White)
    )
    // Helpers changed while composing the content: let the layout know.
    if (this.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback only after this composition is applied, not in the middle
        // of composing.
        SideEffect(onHelpersChanged)
    }
}
