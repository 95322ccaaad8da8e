/*
 * Draws an app's icon, looked up by the app's title, as a full-size async image, and shows the
 * decoded title above it only after the image reports a successful load. A remembered Boolean
 * state links the two steps: the image's onState callback sets it, which recomposes this function
 * so that the Text branch appears.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

@Composable
internal fun ConstraintLayoutScope.AppsScreenConstraintLayoutContent(
    app: AppResult?,
    appIcons: State<List<AppsIconsEntity?>?>
) {
    val (header, image) = createRefs()
    // remember keeps the flag across recompositions, so a successful load keeps the title shown
    // instead of resetting it to false.
    val headerRef = remember {
        mutableStateOf(false)
    }
    val title = app?.title
    if (title != null) {
        // The match ignores case and checks for a substring, and the first matching icon wins: for
        // example, the title "Tube" matches the name "MyTube HD". If the list is null or nothing
        // matches, logo is null.
        val logo = appIcons.value
            ?.firstOrNull { it?.name?.lowercase()?.contains(title.lowercase()) == true }?.iconPath
        AsyncImage(
            model = "https://assets.example/storage/$logo",
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            onState = { state ->
                if (state is AsyncImagePainter.State.Success) {
                    // Only the Success state sets the flag, so while loading or after an error the
                    // title stays hidden.
                    setVisible(headerRef, true)
                }
            },
            contentScale = ContentScale.FillBounds
        )
    }
    // The title is shown only once the icon has loaded
    if (isVisible(headerRef)) {
        // The title may hold HTML entities or tags. FROM_HTML_MODE_LEGACY decodes them, and
        // toString drops the styling, which leaves plain text.
        Text(
            text = Html.fromHtml(app?.title, Html.FROM_HTML_MODE_LEGACY).toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp
                )
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.sf_pro)),
            textAlign = TextAlign.Center,
        )
    }
}
