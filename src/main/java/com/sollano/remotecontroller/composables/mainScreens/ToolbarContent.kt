/*
 * Composes a toolbar inside a constraint layout scope: a power icon at the top start, a cast icon
 * at the end, and a title spanning the gap between them, with the title and the cast icon
 * vertically centered on the power icon. Each composition resets the scope and declares all
 * constraints again. A side effect then snapshots the scope's container as a raw constraint set.
 * The first snapshot fills both the start and end states, and each later one goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.sollano.remotecontroller.ui.theme.lightRed
import com.sollano.remotecontroller.ui.theme.strokeGray
import com.sollano.remotecontroller.ui.theme.green
import kotlinx.coroutines.channels.Channel

@Composable
internal fun ToolbarContent(
    scope: ConstraintLayoutScope,
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    onPowerClick: (() -> Unit)?,
    txtTitle: String,
    onConnectClick: (() -> Unit)?
) {
    contentTracker.value = Unit
    // Only Unknown is upgraded to Content, so a source that is already set is left alone.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Reset drops the constraints from the previous pass, so each recomposition declares them from
    // scratch.
    scope.reset()
    val (btnPower, title, btnCast) = scope.createRefs()
    with(scope) {
        Icon(
            painter = painterResource(id = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.power_icon),
            contentDescription = "",
            modifier =
                Modifier
                    .constrainAs(btnPower) {
                        top.linkTo(parent.top)
                        // The explicit receiver is required because the start parameter shadows
                        // the scope's start anchor; the same holds for end below.
                        this.start.linkTo(parent.start)
                    }
                    .clickable {
                        // A null handler leaves the icon clickable, but the click then does
                        // nothing.
                        if (onPowerClick != null)
                            onPowerClick()
                    },
            tint = lightRed
        )
        Text(
            text = txtTitle,
            modifier =
                Modifier
                    .constrainAs(title) {
                        // Linking both top and bottom to the power icon centers the title
                        // vertically on it.
                        top.linkTo(btnPower.top)
                        bottom.linkTo(btnPower.bottom)
                        this.start.linkTo(btnPower.end)
                        this.end.linkTo(btnCast.start)
                    },
            color = strokeGray,
            fontSize = 20.sp,
            fontFamily = Font(
                tv.remote.control.universal.smart.plus.roku.firestick.cast.R.font.sf_pro
            ).toFontFamily(),
            fontWeight = FontWeight.W500,
        )
        Icon(
            painter = painterResource(id = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.cast_nav_icon),
            contentDescription = "",
            modifier =
                Modifier
                    .constrainAs(btnCast) {
                        this.end.linkTo(parent.end)
                        top.linkTo(btnPower.top)
                        bottom.linkTo(btnPower.bottom)
                    }
                    .clickable {
                        if (onConnectClick != null)
                            onConnectClick()
                    },
            tint = green
        )
    }
    // SideEffect runs after each successful composition, so the snapshot sees the constraints
    // declared above.
    SideEffect {
        // The first pass seeds both states; later passes push the new set through the channel
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            // After the first pass, both states hold the same set.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, the failure result is
            // ignored and that set is lost.
            channel.trySend(set)
        }
    }
}
