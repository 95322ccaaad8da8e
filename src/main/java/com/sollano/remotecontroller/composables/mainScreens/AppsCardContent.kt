/*
 * Draws one app tile from an app result and a shared list of icon entries. It picks the first icon
 * entry whose name contains the app title, ignoring case, and loads that icon with Coil to fill
 * the tile. A remembered flag follows the image load state, and the centred title text is drawn
 * only while that flag is true.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun ColumnScope.AppsCardContent(
    app: AppResult,
    appIcons: State<List<AppsIconsEntity?>?>
) {
    ConstraintLayout(
        Modifier.fillMaxSize()
    ) {
        // Held with remember so it survives recomposition. It starts false, so the title stays
        // hidden while the icon loads. The image callback sets it true on Error and back to false
        // on any other state.
        var isTitleVisible by remember { mutableStateOf(false) }
        val (title, image) = createRefs()

        // The first matching entry wins. For example, the title "TV" matches an entry named "My TV
        // App". A null list or no match gives null.
        val iconName = appIcons.value?.find {
            it?.name?.lowercase()?.contains(app.title.lowercase()) == true
        }
        // This URL is rebuilt on every recomposition from the base icon URL and the path of the
        // matched entry.
        val iconUrl = AppsRetrofitClient.BASE_ICON_URL + iconName?.iconPath

        // The title is shown only when the icon can't be loaded
        AsyncImage(iconUrl, "", Modifier.fillMaxSize(), onState = { isTitleVisible = it is AsyncImagePainter.State.Error }, contentScale = ContentScale.FillBounds)

        if (isTitleVisible) {
            // The Text is centred on the parent through the title reference. Html.fromHtml turns
            // entities such as &amp; into plain characters before the title is shown.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .constrainAs(title) { centerTo(parent) },
                text = Html.fromHtml(app.title, Html.FROM_HTML_MODE_LEGACY)
                    .toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
            )
        }
    }
}
