/*
 * Composes one page of a pager by index: page 0 shows a navigation circle, page 1 a padded touch
 * pad, and page 2 dial pads. Sizes come from shared Dp states that are read during composition, so
 * changing them recomposes the page. Each input handler wraps the connection view model and is
 * remembered with that model as its key. Recomposition therefore reuses the handlers until a
 * different view model is passed in.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.sollano.remotecontroller.composables.controller_pads.DialPads
import com.sollano.remotecontroller.composables.controller_pads.NavCircle
import com.sollano.remotecontroller.composables.controller_pads.TouchPad
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class RemoteScreenPageContent(
    private val connectionViewModel: ConnectionViewModel,
    private val circlePadHeight: MutableState<Dp>,
    private val circlePadWidth: MutableState<Dp>,
    private val navigateToPremium: () -> Unit,
    private val padBtnWidth: MutableState<Dp>,
) {

    @Composable
    operator fun PagerScope.invoke(page: Int) {
        when (page) {
            0 -> NavCircle(
                circlePadHeight.value,
                circlePadWidth.value,
                remember(connectionViewModel) { NavCircleHandler(connectionViewModel) }
            )

            1 -> Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                TouchPad(
                    navigateToPremium = navigateToPremium,
                    onPointerDown = remember(connectionViewModel) { TouchPadStartHandler(connectionViewModel) },
                    onPointerMove = remember(connectionViewModel) { TouchPadMoveHandler(connectionViewModel) },
                    onPointerUp = remember(connectionViewModel) { TouchPadEndHandler(connectionViewModel) }
                )
            }

            2 -> DialPads(
                padBtnWidth.value,
                min(circlePadWidth.value, circlePadHeight.value),
                remember(connectionViewModel) { DialPadHandler(connectionViewModel) }
            )

            else -> {}
        }
    }
}
