/*
 * Renders the applications page of the remote: a toolbar pinned to the top, a bottom bar pinned to
 * the bottom, and a scrollable two-column grid of app cards filling the height between them. The
 * page shows an empty-state view only when all six app lists are null or empty. Otherwise,
 * `Application.currentDeviceModel` decides which single list is drawn and which card composable
 * draws it. Each card gets the connected TV's IP, the shared card height and the current density.
 * Card events are passed straight to `ConnectionViewModel.onApplicationEvent`, so this screen
 * holds no state of its own.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel

// Apps screen content: toolbar, the app grid of the connected device model and the bottom bar
@Composable
internal fun AppsScreenConstraintLayoutContent(
    connectionViewModel: ConnectionViewModel,
    onTapConnect: () -> Unit,
    applications: State<Array<AppInfo?>?>,
    sonyApplications: State<List<com.sollano.remotecontroller.models.tvResponse.sony.Item>?>,
    samsungApplications: State<List<com.sollano.remotecontroller.models.tvResponse.samsung.Data?>?>,
    androidApplications: State<List<com.sollano.remotecontroller.models.tvResponse.android.App?>?>,
    fireTVApplications: State<List<com.sollano.remotecontroller.models.tvResponse.firetv.AppData?>?>,
    vizioTVApplications: State<List<com.sollano.remotecontroller.models.tvResponse.vizio.AppResponse?>?>,
    cardHeightState: MutableState<Dp>,
    bottomBar: @Composable () -> Unit = {},
){
    // Captured once here so every card gets the same density; reading `LocalDensity` inside each
    // grid cell would give the same value.
    val density = LocalDensity.current

    // Delegated read of the shared height state; reading it during composition makes this screen
    // recompose whenever the state's value changes.
    val cardHeight by cardHeightState

    // Fills the whole screen so that the bottom bar's link to `parent.bottom` lands on the
    // screen's bottom edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Three references; the content reference is linked to both of the others, so all three
        // must be created together in this scope.
        val (toolbarRef, contentRef, bottomBarRef) = createRefs()
        // The back tap only switches the view model's selected tab to index 1; connect taps go to
        // the caller's `onTapConnect`.
        ToolbarView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .constrainAs(toolbarRef) {
                    // No bottom constraint, so the toolbar keeps its own height, which includes
                    // the 24 dp top padding.
                    top.linkTo(parent.top)
                },
            header = "Applications",
            onTapBack = { connectionViewModel.setSelectedTab(1) },
            onTapConnect = onTapConnect
        )
        // Holds either the empty-state view or one device-specific grid; the grid scrolls inside
        // this column's bounded height.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    // Top and bottom links together sandwich the content between the toolbar and
                    // the bottom bar.
                    top.linkTo(toolbarRef.bottom)
                    // Links to the bottom bar's top edge, so a taller bottom bar shrinks the grid
                    // area rather than overlapping it.
                    bottom.linkTo(bottomBarRef.top)
                    // `fillToConstraints` makes the height equal the gap between the two links,
                    // which gives the lazy grid a finite height to scroll within.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            // Every source is checked, not just the current model's. For example, with a Samsung
            // model, an empty Samsung list and a non-empty default list, this test fails, and the
            // Samsung branch draws a grid with zero cells.
            if (applications.value.isNullOrEmpty() &&
                        sonyApplications.value.isNullOrEmpty()
                && samsungApplications.value.isNullOrEmpty()
                && androidApplications.value.isNullOrEmpty()
                && fireTVApplications.value.isNullOrEmpty()
                && vizioTVApplications.value.isNullOrEmpty()) {
                // Receives only whether a TV is connected, so the empty view can vary its message
                // or action on that flag.
                EmptyAppsView(connectionViewModel.isTvConnected())
            } else {
                // Exactly one branch runs per composition; for any model without a branch, the
                // `else` arm draws nothing below the toolbar.
                when (Application.currentDeviceModel) {
                    // Unlike the branches below it, this one has no `let` guard; with a null list,
                    // the size falls back to 0 and an empty grid is still composed.
                    DeviceModel.Sony -> {
                        // With two fixed columns, 5 apps give indices 0 to 4 and three rows, the
                        // last row holding one card.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(top = 16.dp),
                            contentPadding = PaddingValues(8.dp)
                        ) {
                            (0 until (sonyApplications.value?.size ?: 0) step 1).forEach { index ->
                                item {
                                    // Both the icon and the item are fetched by index from the
                                    // state's current list; the card receives the item itself,
                                    // which may be null.
                                    SonyApplicationCard(
                                        imageUrl = sonyApplications.value?.get(index)?.iconUrl,
                                        tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                        application = sonyApplications.value?.get(index),
                                        onEvent = { event: ApplicationEvent ->
                                            connectionViewModel.onApplicationEvent(event)
                                        },
                                        cardHeight = cardHeight,
                                        density = density
                                    )
                                }
                            }
                        }
                    }
                    // The app logo field serves as the icon URL for these cards.
                    DeviceModel.Samsung -> {
                        // The `let` skips the grid entirely while the Samsung list is null; an
                        // empty list still composes an empty grid.
                        samsungApplications.value?.let {
                            // One `item` call is made per index, which gives the same cells as
                            // `items(size)`.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp)
                            ) {
                                (0 until (samsungApplications.value?.size ?: 0) step 1).forEach { index ->
                                    item {
                                        // Entries in this list are nullable, so the card must cope
                                        // with a null `application` and a null image URL.
                                        SamsungApplicationCard(
                                            imageUrl = samsungApplications.value?.get(index)?.appLogo,
                                            tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                            application = samsungApplications.value?.get(index),
                                            onEvent = { event: ApplicationEvent ->
                                                connectionViewModel.onApplicationEvent(event)
                                            },
                                            cardHeight = cardHeight,
                                            density = density
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Cards here receive no image URL, so any icon must come from the card's own
                    // use of the application object.
                    DeviceModel.Android -> {
                        // The grid is only composed once the Android list is non-null.
                        androidApplications.value?.let {
                            // Same two-column layout, padding and spacing as the other branches,
                            // so all device models look alike.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp)
                            ) {
                                // `items(count)` calls the lambda with each index from 0 to `count
                                // - 1`; a count of 0 yields no cells.
                                items(androidApplications.value?.size ?: 0) { index ->
                                    AndroidApplicationCard(
                                        imageUrl = null,
                                        tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                        application = androidApplications.value?.get(index),
                                        cardHeight = cardHeight,
                                        density = density,
                                        onEvent = { event: ApplicationEvent ->
                                            connectionViewModel.onApplicationEvent(event)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // FireTV cards take no image URL parameter, only the application object, IP,
                    // height and density.
                    DeviceModel.FireTV -> {
                        // Null list means no grid is drawn; an empty list means a grid with no
                        // cells.
                        fireTVApplications.value?.let {
                            // Same two-column grid configuration as the other branches.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp)
                            ) {
                                (0 until (fireTVApplications.value?.size ?: 0) step 1).forEach { index ->
                                    item {
                                        // Each cell looks up its item by index in the state's
                                        // current list, so a null entry reaches the card as null.
                                        FireTVApplicationCard(
                                            tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                            application = fireTVApplications.value?.get(index),
                                            onEvent = { event: ApplicationEvent ->
                                                connectionViewModel.onApplicationEvent(event)
                                            },
                                            cardHeight = cardHeight,
                                            density = density
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Vizio entries supply their own `icon` field as the image URL.
                    DeviceModel.VizioTV -> {
                        // The grid is skipped until the Vizio list is non-null.
                        vizioTVApplications.value?.let {
                            // Same two-column grid configuration as the other branches.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                contentPadding = PaddingValues(8.dp)
                            ) {
                                // One cell per index of the Vizio list; the count falls back to 0
                                // when the list is null.
                                items(vizioTVApplications.value?.size ?: 0) { index ->
                                    VizioTVApplicationCard(
                                        imageUrl = vizioTVApplications.value?.get(index)?.icon,
                                        tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                        application = vizioTVApplications.value?.get(index),
                                        cardHeight = cardHeight,
                                        density = density,
                                        onEvent = { event: ApplicationEvent ->
                                            connectionViewModel.onApplicationEvent(event)
                                        }
                                    )
                                }
                            }
                        }
                    }
                    // The generic `AppInfo` array is used here instead of any vendor-specific
                    // list.
                    DeviceModel.Default -> {
                        // No `let` guard, as in the Sony branch; a null array gives a count of 0.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(top = 16.dp),
                            contentPadding = PaddingValues(8.dp)
                        ) {
                            // The displayed name falls back from the app's name to its URL, and
                            // then to an empty string when both are null.
                            items(applications.value?.size ?: 0) { index ->
                                ApplicationCard(
                                    imageUrl = applications.value?.get(index)?.icon?.url,
                                    tvIPAddress = connectionViewModel.getTVConnectedIP(),
                                    applicationName = applications.value?.get(index)?.name ?:
                                    applications.value?.get(index)?.url ?: "",
                                    onEvent = { event: ApplicationEvent ->
                                        connectionViewModel.onApplicationEvent(event)
                                    },
                                    cardHeight = cardHeight,
                                    density = density
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        // Its height wraps `bottomBar`, so the default empty lambda gives it zero height and lets
        // the grid reach the screen bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomBarRef) {
                    // Only the bottom is linked, so the bar sits at the screen's bottom edge at
                    // its natural height.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The caller supplies the bar's content; this screen only positions it.
            bottomBar()
        }
    }
}
