/*
 * Composes the content for one app entry inside a ConstraintLayout. It picks an icon whose name
 * contains the app title and loads it as a full-size image. Once the image reports a state, it
 * shows the HTML-decoded title as centered white text tied to the title reference. Each pass
 * writes contentTracker and resets the scope so the measure policy sees fresh content. After
 * composition, it hands the scope, start, end and channel to a remembered side effect.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.text.Html
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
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
import coil.compose.AsyncImage
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import kotlinx.coroutines.channels.Channel
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds the layout's shared state so invoke can act as the content lambda. start, end and channel
 * are only passed on to the side effect.
 */
class AppsScreenConstraintLayout(
    private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope, private val channel: Channel<Any>,
    private val start: MutableState<Any>, private val end: MutableState<Any>, private val appResult: AppResult?,
    private val appIconsDelegate: State<List<AppsIconsEntity?>?>
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the low two change bits equal 2 and the composer allows
        // skipping. For example, changed = 6 gives 6 and 3 = 2, so nothing below runs and no state
        // is written.
        if (changed and 0x3 == 0x2
            && composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // Marks the content as recomposed so the measure policy re-reads it
            contentTracker.value = Unit
            // Only the first composition switches the source from Unknown to Content; later passes
            // leave the value as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clearing the scope before creating references makes each pass hand out the same
            // references instead of new ones.
            scope.reset()
            val refs = scope.createRefs()
            val title = refs.component1()
            refs.component2()
            // Remembered across recompositions, so once set true the title stays shown on later
            // passes.
            val isVisible = remember {
                mutableStateOf(false)
            }

            // With a null result or title no image is loaded, and isVisible stays false unless an
            // earlier pass set it, so the title text is not composed.
            appResult?.title?.let {
                // First icon whose name contains the app title, ignoring case
                val appIcon = appIconsDelegate.value?.firstOrNull { value ->
                    value?.name?.lowercase()?.contains(it.lowercase())
                        ?: false
                }

                // The state callback ignores which state it receives, so any reported state, not
                // only a finished load, sets isVisible and reveals the title.
                AsyncImage(
                    model = "https://assets-cdn.example/storage/${appIcon?.iconPath}",
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    onState = {
                        isVisible.value = true
                    },
                    contentScale = ContentScale.FillBounds
                )
            }
            if (isVisible.value) {
                // Flag 0 is legacy mode. Entities are decoded and tags are dropped, for example "A
                // &amp; B" becomes "A & B".
                val text = Html.fromHtml(appResult?.title, 0).toString()
                Text(
                    text = text, modifier = with(scope) {
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .constrainAs(title, constrainBlock = {})
                    }, color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Center,
                )
            }
            val layoutScope = scope
            val start = start
            val end = end
            val channel = channel
            // The side effect object is rebuilt only when the layout scope or channel changes; a
            // change to start or end alone keeps the old instance.
            val onRemeasureRequested = remember(layoutScope, channel, {
                AppsScreenConstraintLayoutSideEffect(
                    layoutScope,
                    start,
                    end,
                    channel
                )
            })
            // Runs the remembered object after every successful composition of this content.
            SideEffect(onRemeasureRequested)
        }
    }

}
