/*
 * Draws one settings row inside a ConstraintLayout: an optional leading image and a title on the
 * left, and a chevron icon pinned to the right. Each call records the scope's helpers hash and
 * resets the scope before building the children. When the hash differs afterwards,
 * onHelpersChanged runs as a side effect. The file-level suppression lets the code reach
 * ConstraintLayoutScope members such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.textIcon

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class SettingsItemContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val iconStart: Int?,
    private val title: String
) : @Composable () -> Unit {

    @Composable
    @Suppress("NAME_SHADOWING")
    override fun invoke() {
        // The shared contentTracker state is written on every invocation of this content.
        contentTracker.value = Unit
        // The hash is taken before reset so the check at the end compares this run's helpers
        // against the previous run's.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {

            // Both references are created after reset: one for the text row and one for the
            // trailing icon.
            val (text, icon) = createRefs()

            Row(modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .constrainAs(text) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                verticalAlignment = Alignment.CenterVertically) {

                // With a null iconStart the row holds only the title, and the title weight drops
                // from W500 to W400.
                iconStart?.let {
                    Image(painter = painterResource(id = iconStart), contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
                Text(
                    text = title, fontSize = 16.sp, modifier = Modifier,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    color = Color.White, fontWeight = if(iconStart!= null) FontWeight.W500
                    else FontWeight.W400,
                )
            }

            Icon(
                painterResource(id = R.drawable.right_icon), "",
                Modifier.constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The 8 dp end margin matches the row's 8 dp horizontal padding on the
                    // opposite side.
                    end.linkTo(parent.end, 8.dp)
                },
                textIcon
            )
        }
        // Notify the layout when the set of helpers changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect holds the callback until this composition is applied, rather than calling
            // it during composition.
            SideEffect(onHelpersChanged)
        }
    }

}
