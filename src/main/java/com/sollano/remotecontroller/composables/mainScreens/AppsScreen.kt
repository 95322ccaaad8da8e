/*
 * Builds the screen that lists the apps installed on the connected TV as a two-column grid.
 * AppsRoute reads the navigation manager from the composition locals and gives AppsScreen a
 * callback that opens the connection screen. AppsScreen observes one app list from the view model
 * and one from each controller reached through its type name, all as Compose state. It shows the
 * list matching Application.currentDeviceModel, and falls back to EmptyAppsView only when every
 * list is null or empty. Loading starts from a LaunchedEffect that asks the view model for the
 * apps and their icons, and new results recompose the screen through LiveData.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.inputStroke
import com.sollano.remotecontroller.ui.theme.secondaryText
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun AppsRoute(
    modifier: Modifier = Modifier,
    bottomBar: @Composable () -> Unit,
) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on navigationManager, remember returns the same lambda on every recomposition, so
    // AppsScreen is not handed a new callback each time; a new lambda is built only if the manager
    // itself changes.
    val openConnection = remember(navigationManager) {
        { navigationManager.navigate(NavigationEvent.AppsToConnection) }
    }
    AppsScreen(bottomBar = bottomBar, onTapConnect = openConnection)
}

@Composable
fun AppsScreen(
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
    bottomBar: @Composable () -> Unit,
    onTapConnect: () -> Unit
) {
    val density = LocalDensity.current
    // Remembered so the value survives recomposition; the same MutableState object goes to every
    // item view below, so a change made through it by one cell is read by all cells, starting from
    // 108.dp.
    val itemHeightDp = remember { mutableStateOf(108.dp) }
    // observeAsState starts from whatever the LiveData holds at that moment, which may be null, so
    // every use of these values below either checks for null or substitutes an empty collection.
    val applications = connectionViewModel.applications.observeAsState()
    val sonyApplications = connectionViewModel.sonyApplications.observeAsState()
    val samsungApplications = SamsungAppsWebSocket.samsungApplications.observeAsState()
    val androidApplications = AndroidTVController.getAndroidApplications().observeAsState()
    val fireTvApplications = FireTVController.fireTVApplications.observeAsState()
    val vizioTvApplications = VizioTVController.vizioTVApplications.observeAsState()
    val applicationIcons = connectionViewModel.applicationIcons.observeAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop scales the background until it covers the whole box, clipping the edges rather than
        // leaving bands.
        Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The three references stack vertically: toolbar pinned to the top, bottom bar pinned
            // to the bottom, and the content column stretched between them.
            val (topBar, content, navBar) = createRefs()
            ToolbarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .constrainAs(topBar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                "Applications",
                {
                    // The first lambda clears showApps on the view model instead of navigating.
                    connectionViewModel.showApps.value = false
                },
                {
                    // The second lambda forwards to onTapConnect, which AppsRoute wires to the
                    // connection screen.
                    onTapConnect.invoke()
                }
            )

            Column(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    top.linkTo(topBar.bottom)
                    bottom.linkTo(navBar.top)
                    // fillToConstraints sets the column height to exactly the gap between toolbar
                    // and bottom bar, so the grid scrolls inside that gap.
                    height = Dimension.fillToConstraints
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All six sources are checked whatever the current device model is. For example,
                // if only the Samsung list has items, this test is false and the when below runs,
                // drawing the branch for the current model.
                if (applications.value.isNullOrEmpty() &&
                    sonyApplications.value.isNullOrEmpty() &&
                    samsungApplications.value.isNullOrEmpty() &&
                    androidApplications.value.isNullOrEmpty() &&
                    fireTvApplications.value.isNullOrEmpty() &&
                    vizioTvApplications.value.isNullOrEmpty()
                ) {
                    // The view model's connection state picks which message the empty view shows.
                    EmptyAppsView(connectionViewModel.isTvConnected())
                } else {
                    // Each model reads its own source and item type. Sony and Default substitute
                    // an empty collection when the value is null and so always emit a grid, while
                    // Samsung, Android, FireTV and Vizio emit no grid until their value is
                    // non-null.
                    when (Application.currentDeviceModel) {
                        DeviceModel.Sony -> LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = Modifier.padding(top = 16.dp),
                            content = {
                                items(items = sonyApplications.value ?: listOf()) { item: AppResult ->
                                    SonyAppView(null, app = item, connectionViewModel, density, itemHeightDp, applicationIcons)
                                }
                            },
                            contentPadding = PaddingValues(8.dp),
                        )

                        DeviceModel.Samsung -> {
                            // let skips the grid entirely while the Samsung list is still null.
                            samsungApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    content = {
                                        items(items = it) { item: AppResult ->
                                            SamsungAppView(
                                                null,
                                                app = item,
                                                connectionViewModel,
                                                density,
                                                itemHeightDp,
                                                applicationIcons
                                            )
                                        }
                                    },
                                    contentPadding = PaddingValues(8.dp),
                                )
                            }
                        }

                        // Android items are AppsIconsEntity values, drawn with the AppView variant
                        // that takes no icon map.
                        DeviceModel.Android -> {
                            androidApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    content = {
                                        items(items = it) { item: AppsIconsEntity ->
                                            AppView(null, app = item, connectionViewModel, density, itemHeightDp)
                                        }
                                    },
                                    contentPadding = PaddingValues(8.dp),
                                )
                            }
                        }

                        // FireTV shares the Android item type and view, differing only in where
                        // its list comes from.
                        DeviceModel.FireTV -> {
                            fireTvApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    content = {
                                        items(items = it) { item: AppsIconsEntity ->
                                            AppView(null, app = item, connectionViewModel, density, itemHeightDp)
                                        }
                                    },
                                    contentPadding = PaddingValues(8.dp),
                                )
                            }
                        }

                        // Vizio items are pairs of a String and a VizioAppBody, passed whole to
                        // VizioAppView together with the icon map.
                        DeviceModel.VizioTV -> {
                            vizioTvApplications.value?.let {
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier.padding(top = 16.dp),
                                    content = {
                                        items(items = it) { item: Pair<String, VizioAppBody> ->
                                            VizioAppView(null, item, connectionViewModel, density, itemHeightDp, applicationIcons)
                                        }
                                    },
                                    contentPadding = PaddingValues(8.dp),
                                )
                            }
                        }

                        // applications holds an array of AppInfo, so the null fallback is
                        // emptyArray rather than an empty list.
                        DeviceModel.Default -> {
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.padding(top = 16.dp),
                                content = {
                                    items(items = applications.value ?: emptyArray()) { item: AppInfo ->
                                        AppView(null, app = item, connectionViewModel, density, itemHeightDp, applicationIcons)
                                    }
                                },
                                contentPadding = PaddingValues(8.dp),
                            )
                        }

                        else -> {}
                    }
                }
            }

            // bottom tabs laying
            Column(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(navBar) {
                    // Only the bottom edge is constrained, so the bottom bar sits at the foot of
                    // the parent and sets where the content column ends.
                    bottom.linkTo(parent.bottom)
                },
                horizontalAlignment = Alignment.Start) {
                bottomBar()
            }
        }
    }
    // These calls sit in a LaunchedEffect, so they run when AppsScreen enters composition, not on
    // every recomposition. They also run after the layout above is emitted, so the first frame
    // shows whatever the LiveData already holds.
    LaunchedEffect(connectionViewModel) {
        // The effect is keyed on the view model, so it runs again only if a different
        // ConnectionViewModel instance is supplied.
        connectionViewModel.getTvApplications()
        connectionViewModel.getTvApplicationIcons()
    }
}

@Composable
fun EmptyAppsView(isTvConnected: Boolean = false) {
    Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The message depends only on connection state, so a connected TV with an empty list and
        // one still loading look the same.
        Text(text = if (isTvConnected) "No Applications found" else "First, connect to the TV.",
            modifier = Modifier.padding(bottom = 20.dp),
            color = inputStroke,
            fontSize = 20.sp,
            fontWeight = FontWeight.W500,
            fontFamily = Font(R.font.sf_pro).toFontFamily(),
            lineHeight = 24.sp)

        if (isTvConnected) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The transition stays alive while this Row is composed, so the spinner keeps
                // turning until the empty view leaves composition.
                val infiniteTransition = rememberInfiniteTransition(label = "infinite rotation")
                // Runs from 0 to 360 degrees over 1000 ms with linear easing and then restarts,
                // giving one full turn per second at a steady speed; since 360 and 0 degrees are
                // the same angle, the restart shows no jump.
                val animatedRotation: Float by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1000, easing = LinearEasing)
                    ), label = "rotation"
                )

                // rotate comes after padding in the chain, so only the icon itself turns about its
                // own centre while the 12.dp end gap before the text stays fixed.
                Icon(painter = painterResource(R.drawable.spinner_icon), contentDescription = "", modifier = Modifier
                    .padding(end = 12.dp).rotate(animatedRotation), tint = secondaryText)

                // The label uses the same font and tint as the spinner so the two read as one
                // indicator.
                Text(text = "Searching...",
                    color = secondaryText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    letterSpacing = (-0.4).sp,
                    lineHeight = 22.sp)
            }
        }
    }
}
