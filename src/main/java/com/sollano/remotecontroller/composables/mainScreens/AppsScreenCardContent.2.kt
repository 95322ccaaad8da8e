/*
 * Renders one app card: a ConstraintLayout filled with the app's icon, loaded by Coil from a
 * remote path, with the HTML-decoded app name over its bottom edge. The icon list is read from a
 * Compose State, so a change to it recomposes the card and picks the icon again. A local flag, set
 * from the image's load state, decides whether the name is shown.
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Usable wherever a ColumnScope content lambda is expected; the scope argument is never read.
 */
internal class AppsScreenCardContent(private val app: AppInfo, private val appIcons: State<List<AppsIconsEntity?>?>):
    @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope): Unit = ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp)) {

        // Remembered per card, so it survives recomposition; any later non-Success state, such as
        // Loading or Error, sets it back to false.
        var isIconLoaded by remember {
            mutableStateOf(false)
        }

        val (appName, mainIcon) = createRefs()
        // A null list or null entries give no match, leaving iconPath null.
        val appIconsList: List<AppsIconsEntity?>? = appIcons.value
        // First icon whose name contains the app name, ignoring case
        val iconPath = appIconsList?.firstOrNull {
            it?.name?.lowercase()?.contains(app.name.lowercase()) == true
        }?.iconPath
        // With no match the model is null, nothing is drawn, and the name shows at once.
        val iconAddress = iconPath?.let { "https://icons-host.example/storage/$it" }

        AsyncImage(
            model = iconAddress,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            onState = { isIconLoaded = it is AsyncImagePainter.State.Success },
            contentScale = ContentScale.FillBounds
        )

        // The app name is drawn once the icon has loaded, or when the app has no icon
        if (isIconLoaded || iconPath == null) {
            // Flag 0 decodes entities such as &amp; in the name, and toString drops any styling
            // spans.
            Text(
                text = Html.fromHtml(app.name, 0)
                    .toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .constrainAs(appName) {
                        // Only the bottom is linked, so the text sits 12dp above the card's
                        // bottom, over the full-size icon.
                        bottom.linkTo(anchor = parent.bottom, margin = 12.dp)
                    },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center
            )
        }
    }
}
