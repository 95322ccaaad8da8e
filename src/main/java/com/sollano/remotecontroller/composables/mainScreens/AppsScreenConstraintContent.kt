package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import coil.compose.AsyncImage

import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

import java.util.Locale

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

internal class AppsScreenConstraintContent(
    private val contentTracker: @JvmSuppressWildcards MutableState<Any>,
    private val compositionSource: @JvmSuppressWildcards Ref<CompositionSource>,
    private val scope: @JvmSuppressWildcards ConstraintLayoutScope,
    private val channel: @JvmSuppressWildcards Channel<RawConstraintSet>,
    private val start: @JvmSuppressWildcards MutableState<RawConstraintSet?>,
    private val end: @JvmSuppressWildcards MutableState<RawConstraintSet?>,
    private val app: @JvmSuppressWildcards AppResult,
    private val appIconsState: @JvmSuppressWildcards State<List<AppsIconsEntity>?>,
) {
    @Composable
    operator fun invoke() {
        // Writing this state on every composition invalidates its readers, so layout reruns after
        // the content changes.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // first time ConstraintLayoutContent is called
            compositionSource.value = CompositionSource.Content
        }
        // Clears earlier references so createRefs hands out the same ones on each recomposition.
        scope.reset()
        val (titleRef, boxRef) = scope.createRefs()
        // Kept across recompositions; it starts false, so the title stays hidden until a load
        // error.
        val isTitle: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val appIconList: List<AppsIconsEntity?>? =
            appIconIsNotNUll(appIconsState)
        // icon whose name contains the app title, case-insensitive
        val firstApp = appIconList?.find {
            // A null name never matches, and an empty title matches the first named icon.
            return@find if (it?.name != null) {
                it.name.toLowerCase(Locale.ROOT)
                    .contains(app.title.toLowerCase(Locale.ROOT))
            } else false
        }
        val url = "https://wallpaper-api.example/storage/${firstApp?.iconPath}"
        // Remembered so the same listener survives recomposition; onState fires on every painter
        // state change.
        val errorListener = remember { TitleErrorListener(isTitle) }
        AsyncImage(
            model = url,
            modifier = Modifier.fillMaxSize(),
            onState = errorListener,
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )

        // the title is shown only when the icon failed to load
        if (getIsTitle(isTitle)) {
            val titleModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
            val titleConstraint = remember { FillParentConstraint }
            Text(
                text = Html.fromHtml(app.title, Html.FROM_HTML_MODE_LEGACY)
                    .toString(),
                color = Color.White,
                modifier = with(scope) {
                    // constrainAs is only available inside the layout scope, hence with(scope).
                    titleModifier.constrainAs(titleRef, titleConstraint)
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = Font(R.font.sf_pro).toFontFamily(),
                textAlign = TextAlign.Center,
            )
        }
        // Keyed on scope and channel, so a new snapshotter is built only when either changes.
        val rawSnapshot = remember(scope, channel) {
            RawSetSnapshot(scope, start, end, channel)
        }
        // Runs after every successful composition, so the snapshot includes the title being added
        // or removed.
        SideEffect(rawSnapshot)
    }
}
