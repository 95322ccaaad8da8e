/*
 * Draws one app tile inside a ConstraintLayout: it picks an icon path by matching the app name
 * against the icon list, loads that image to fill the tile, and once loading succeeds shows the
 * decoded app name pinned bottom-centre. The class is itself the composable content lambda, and
 * each invocation marks the tracker, resets the shared scope and recreates refs before placing
 * children. After each composition a side effect signals the channel when both start and end hold
 * values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Every collaborator is injected, and the states and scope are shared with whoever builds and
 * measures the layout, so writes here are seen there.
 */
class AppsScreenConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val app: AppInfo,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>,
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {

        // Writing the tracker on every invocation makes this content a reader-visible change each
        // time it recomposes.
        contentTracker.value = Unit
        // Only the Unknown source is replaced, so a source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        val scope = scope
        // Reset must run before createRefs so constraints from the previous pass do not linger on
        // the reused scope.
        scope.reset()
        val (ref1, bottage) = scope.createRefs()

        // Remembered, so the flag survives recomposition; it starts false and nothing here sets it
        // back.
        val isImageLoaded = remember { mutableStateOf(false) }
        val iconsList = appIconsDelegate.value
        // Case-insensitive substring match where the first hit wins, e.g. app "Netflix" matches
        // entity "Netflix TV"; null entities, null names and a null list give no match.
        val iconUrl = iconsList?.firstOrNull { entity ->
            entity?.name?.lowercase()
                ?.contains(app.name.lowercase()) == true
        }?.iconPath
        // Remembered without keys, so one callback instance is reused; only a Success state flips
        // the flag.
        val onImageState = remember<(AsyncImagePainter.State) -> Unit> {
            { state ->
                if (state is AsyncImagePainter.State.Success) {
                    isImageLoaded.value = true
                }
            }
        }
        AsyncImage(
            model = "https://icons.example/storage/${iconUrl}",
            contentDescription = "",
            onState = onImageState,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The name is hidden until the icon has loaded at least once.
        if (isImageLoaded.value) {
            Text(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .constrainAs(ref1) {
                            bottom.linkTo(parent.bottom)
                            centerHorizontallyTo(parent)
                        }
                },
                text = Html.fromHtml(app.name, Html.FROM_HTML_MODE_LEGACY)
                    .toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.sf_pro)),
                textAlign = TextAlign.Center
            )
        }
        // Rebuilt only when scope or channel change; trySend does not suspend and its result is
        // ignored.
        val onHelpersChanged = remember(scope, channel) {
            {
                if (start.value != null && end.value != null) {
                    channel.trySend(Unit)
                }
            }
        }
        // Runs after every successful composition.
        SideEffect(onHelpersChanged)
    }
}
