/*
 * Renders app tiles for several TV families, all through AppCard: each public view supplies the
 * label, the launch action handed to ConnectionViewModel.launchApplication and the tile's content.
 * Every tile reads the same cardHeight state, so tiles built from one state render at one height,
 * and CardHeightListener gets each card's layout along with that state. Icons come either from the
 * app record itself or from the appIcons list, and AppIcon falls back to the decoded name until an
 * image loads.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

/** A Sony app: launched by its URI, its icon matched by title in the icon backend's list. */
@Composable
fun SonyAppView(
    modifier: Modifier?, app: AppResult, connectionViewModel: ConnectionViewModel, density: Density,
    cardHeight: MutableState<Dp>, appIcons: State<List<AppsIconsEntity>?>
) = AppCard(modifier, app.title, density, cardHeight, { connectionViewModel.launchApplication(app.uri ?: "") }) {
    // A missing uri is passed to launchApplication as an empty string rather than skipping the
    // call; the card is labelled with app.title.
    AppsCardContent(app, appIcons)
}

/** A Samsung app: launched by its app id. */
@Composable
fun SamsungAppView(
    modifier: Modifier?, app: AppResult, connectionViewModel: ConnectionViewModel, density: Density,
    cardHeight: MutableState<Dp>, appIcons: State<List<AppsIconsEntity>?>
) = AppCard(modifier, app.title, density, cardHeight, { connectionViewModel.launchApplication(app.appId ?: "") }) {
    // Same card as SonyAppView; only the launch key differs, appId, again with an empty string for
    // null.
    AppsCardContent(app, appIcons)
}

/** A Vizio app of the app table: launched by its name. */
@Composable
fun VizioAppView(
    modifier: Modifier?, app: Pair<String, VizioAppBody>, connectionViewModel: ConnectionViewModel, density: Density,
    cardHeight: MutableState<Dp>, appIcons: State<List<AppsIconsEntity>?>
) = AppCard(modifier, app.first, density, cardHeight, { connectionViewModel.launchApplication(app.first) }) {
    // The table's key is both the label and the launch name, while AppsScreenCardContent gets the
    // whole pair.
    AppsScreenCardContent(app, appIcons)
}

/** An Android TV or Fire TV app that carries its own icon; the link (or id) in deepLink opens it. */
@Composable
fun AppView(
    modifier: Modifier?, app: AppsIconsEntity, connectionViewModel: ConnectionViewModel, density: Density,
    cardHeight: MutableState<Dp>
) = AppCard(modifier, app.name ?: "", density, cardHeight, { connectionViewModel.launchApplication(app.deepLink ?: "") }) {
    // iconPath goes to AppIcon unchanged, unlike the AppInfo overload below, which prefixes
    // BASE_ICON_URL.
    AppIcon(app.name ?: "", app.iconPath)
}

/** An app of the Default family's launcher, its icon matched by name in the icon backend's list. */
@Composable
fun AppView(
    modifier: Modifier?, app: AppInfo, connectionViewModel: ConnectionViewModel, density: Density,
    cardHeight: MutableState<Dp>, appIcons: State<List<AppsIconsEntity>?>
) = AppCard(modifier, app.name ?: "", density, cardHeight, { connectionViewModel.launchApplication(app.id) }) {
    val name = app.name ?: ""
    // The first entry whose name contains the app name, ignoring case, wins: app "Music" matches
    // an entry "Music Player" but not "Player". While the list is still null, no icon is found and
    // the name shows.
    val icon = appIcons.value?.find { it.name?.lowercase()?.contains(name.lowercase()) == true }
    // The matched entry's iconPath is appended to BASE_ICON_URL; no match gives a null URL, so
    // AppIcon draws no image.
    AppIcon(name, icon?.iconPath?.let { AppsRetrofitClient.BASE_ICON_URL + it })
}

/**
 * Shared frame of every app tile: a rounded dark card whose height comes from cardHeight, whose
 * tap runs onClick and whose name is its accessibility description.
 */
@Composable
private fun AppCard(
    modifier: Modifier?, name: String, density: Density, cardHeight: MutableState<Dp>, onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters: height fixes the outer size, and the padding after it lies inside
    // that size but outside the clickable area, so the gaps between tiles ignore taps. A null
    // modifier starts from the bare Modifier.
    Card(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .height(cardHeight.value)
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .clickable(onClick = onClick)
            .semantics { contentDescription = name }
            .onGloballyPositioned(CardHeightListener(density, cardHeight)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgDark),
        content = content
    )
}

/** The icon fills the card; the name shows while it is missing or failed to load. */
@Composable
internal fun AppIcon(name: String, iconUrl: String?) {
    // Starts true so the name shows while loading; onState turns it off only on Success, so an
    // error or a new load brings the name back.
    var showName by remember { mutableStateOf(true) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // With no URL no request is made, and showName keeps its initial true.
        if (iconUrl != null) {
            AsyncImage(
                model = iconUrl,
                contentDescription = name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                onState = { showName = it !is AsyncImagePainter.State.Success }
            )
        }
        if (showName) {
            // Names may hold HTML entities or tags; fromHtml turns "Rock &amp; Roll" into "Rock &
            // Roll" before display.
            Text(
                text = Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
