/*
 * Lays out the main controller screen as the content of a ConstraintLayout, placing four blocks: a
 * toolbar with the pad guide, a horizontal pager of pads, a column of controller pads and tabs,
 * and the supplied bottom bar. Each block is tied to a reference from the layout scope and
 * positioned by a constraint function. Shared MutableState values carry the pad button width and
 * the circle pad size between the guide, the pager and the controller rows. Each composition
 * resets the scope's helpers first and, if their hash differs afterwards, schedules
 * onHelpersChanged.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.composables.controller_pads.AppsPads
import com.sollano.remotecontroller.composables.controller_pads.NavigationTabsBar
import com.sollano.remotecontroller.composables.controller_pads.PadsGuide
import com.sollano.remotecontroller.composables.controller_pads.PrevNextPads
import com.sollano.remotecontroller.composables.controller_pads.VolChPads
import com.sollano.remotecontroller.composables.mainScreens.ToolbarView
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type itself, so an instance can be passed wherever a content
 * lambda is expected; everything it reads comes from the constructor.
 */
class MainFirstThemeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val connectionViewModel: ConnectionViewModel,
    private val onTapConnect: () -> Unit,
    private val openThemes: () -> Unit,
    private val padBtnWidthState: MutableState<Dp>,
    private val density: Density,
    private val pagerState: PagerState,
    private val circlePadHeightState: MutableState<Float>,
    private val circlePadWidthState: MutableState<Float>,
    private val navigateToPremium: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomBar: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Signals the layout that its content has been recomposed.
        contentTracker.value = Unit

        // Must be read before reset(), because reset clears the helpers; the value is compared at
        // the end of invoke with the hash produced by this composition's constraints.
        val contentHasChanged = scope.helpersHashCode
        scope.reset()

        // The destructuring order fixes which reference each block gets: the first ref goes to the
        // bottom bar, the second to the toolbar, the third to the pager row and the fourth to the
        // controllers.
        val (bottomBarRef, toolbarRef, circleRef, controllersRef) = scope.createRefs()

        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(toolbarRef, remember { ::firstConstraint })
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ToolbarView(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                onConnectAction = remember(connectionViewModel) { connectAction(connectionViewModel) },
                onTapConnectAction = remember(onTapConnect) { tapConnectAction(onTapConnect) },
            )

            PadsGuide(
                padBtnWidthChange = remember { padBtnWidthChange(padBtnWidthState) },
                onConnectionSelect = remember(connectionViewModel) { connectionSelect(connectionViewModel) },
                onOpenThemes = remember(openThemes) { openThemesAction(openThemes) }
            )
        }

        Row(
            modifier = with(scope) {
                Modifier.constrainAs(
                    circleRef,
                    remember(toolbarRef, controllersRef) { rowConstraint(toolbarRef, controllersRef) }
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HorizontalPager(
                state = pagerState ,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .onGloballyPositioned(
                        remember(density) {
                            circlePadPositioned(
                                density,
                                circlePadHeightState,
                                circlePadWidthState
                            )
                        }
                    ),
            ) { page ->
                pagerPageContent(
                    page = page,
                    connectionViewModel = connectionViewModel,
                    circlePadHeightState = circlePadHeightState,
                    circlePadWidthState = circlePadWidthState,
                    navigateToPremium = navigateToPremium,
                    padBtnWidthState = padBtnWidthState,
                )
            }
        }

        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(controllersRef, remember(bottomBarRef) { bottomColumnConstraint(bottomBarRef) })
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PrevNextPads(
                padBtnWidth = padBtnWidthState.value,
                onClick = remember(connectionViewModel) { prevNextAction(connectionViewModel) }
            )

            VolChPads(
                modifier = Modifier.padding(horizontal = 10.dp),
                padBtnWidth = padBtnWidthState.value,
                onClick = remember(connectionViewModel) { volChAction(connectionViewModel) }
            )

            NavigationTabsBar(
                modifier = Modifier.fillMaxWidth(),
                selectedIndex = pagerState.currentPage,
                navigateToPremium = navigateToPremium,
                onSelectedIndexChange = remember(coroutineScope, pagerState) { tabSelectAction(coroutineScope, pagerState) }
            )

            AppsPads(onClick = remember(connectionViewModel) { appsAction(connectionViewModel) })
        }


        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomBarRef, remember { ::lastConstraint })
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            bottomBar()
        }

        // SideEffect runs after this composition is applied, so the callback fires once the new
        // constraints are in place, and only when this pass changed the helpers.
        if (contentHasChanged != scope.helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
