/*
 * Draws one square, tappable card for the app at the given index of an observed list of app
 * entries inside a lazy grid. Tapping the card asks the connection view model to launch that app's
 * deep link. After layout, the card writes its own width, converted to dp, into a shared height
 * state, so the card's height follows its width. Inside the card, the icon loads asynchronously
 * only when the app has a name, and the name is drawn only after that load succeeds.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The list state must hold a non-null list with an entry at index; otherwise reading the item
 * throws before anything is drawn.
 */
@Composable
internal fun LazyGridItemScope.AppsGridItemContent(
    index: Int,
    connectionViewModel: ConnectionViewModel,
    density: Density,
    fireTVApplicationsDelegate: State<List<AppsIconsEntity>?>,
    cardHeightDelegate: MutableState<Dp>
) {
    val item = fireTVApplicationsDelegate.value!![index]
    // The click lambda is remembered with the view model and item as keys, so it is rebuilt only
    // when one of them changes. The position callback is keyed on density because toDp depends on
    // it: a width of 480 px at density 3 gives a height of 160 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeightDelegate.value)
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .clickable(
                onClick = remember(connectionViewModel, item) {
                    { connectionViewModel.launchApplication(item.deepLink ?: "") }
                }
            )
            .onGloballyPositioned(
                onGloballyPositioned = remember(density) {
                    { layoutCoordinates: LayoutCoordinates ->
                        with(density) {
                            // The card is as tall as it is wide, like the other app cards. The
                            // width does not follow the height, so the cards keep their size.
                            cardHeightDelegate.value = layoutCoordinates.size.width.toDp()
                        }
                    }
                }
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = bgDark,
        )
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the text reference is attached, through constrainAs, and its constraint block
            // is empty.
            val (text, image) = createRefs()
            // The flag starts false, so no name shows while the icon is still loading. Because
            // remember has no key here, the flag keeps its value across recompositions. onState
            // sets it on every painter state change: true on Success, false on Loading or Error.
            var showName by remember {
                mutableStateOf(false)
            }

            // With a null name no icon is requested, onState never runs, and the flag stays false,
            // so the card shows only its dark background.
            if (item.name != null) {
                AsyncImage(
                    model = item.iconPath,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    onState = {
                        showName = it is AsyncImagePainter.State.Success
                    }
                )
            }

            // The name is drawn over the icon only after the icon has loaded
            if (showName) {
                // Legacy-mode HTML parsing turns markup and entities in the name into plain text,
                // so "A &amp; B" is shown as "A & B".
                Text(
                    text = Html.fromHtml(
                        item.name,
                        Html.FROM_HTML_MODE_LEGACY
                    ).toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(text) {},
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(
                        Font(R.font.sf_pro)
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
