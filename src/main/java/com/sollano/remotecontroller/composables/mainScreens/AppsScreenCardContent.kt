/*
 * Draws one app tile: an icon image filling the tile, found by matching the app name against a
 * shared icon list, with the app's name shown near the bottom. The icon list is passed in as
 * Compose State, so a change to it recomposes the tile and repeats the lookup. The label's
 * visibility flag lives in remembered state and only ever becomes true.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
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
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
fun AppsScreenCardContent(
    app: Pair<String, VizioAppBody>,
    appIcons: State<List<AppsIconsEntity?>?>,
)
{
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {

        val (textRef, iconRef) = createRefs()

        // Starts false so the name label stays hidden until the image callback below sets it.
        var expanded by remember { mutableStateOf(false) }

        // First icon whose name contains the app name, case-insensitive
        val iconString = appIcons.value?.find {
            // Null entries and null names count as no match. For example, app name "Netflix"
            // matches an icon named "netflix_tv" because both sides are lowercased.
            it?.name?.lowercase()?.contains(app.first.lowercase())
                ?: false
        }
        val iconUrl =
            AppsRetrofitClient.BASE_ICON_URL + iconString?.iconPath

        // onState runs on every loader state change, including loading and error, so the label
        // appears on the first change whatever the outcome.
        AsyncImage(
            model = iconUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            onState = { expanded = true },
            contentScale = ContentScale.FillBounds,
        )
        if(expanded) {
            // fromHtml decodes markup and entities in the name, for example "&amp;" shows as "&",
            // and toString drops any styling spans.
            Text(
                text = Html.fromHtml(app.first, Html.FROM_HTML_MODE_LEGACY)
                    .toString(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).
                                        constrainAs(textRef) {
                                            // Pins the label 8dp above the tile's bottom and
                                            // centres it between the tile's edges, on top of the
                                            // image.
                                            bottom.linkTo(parent.bottom, margin = 8.dp)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                        },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center
            )

        }
    }
}
