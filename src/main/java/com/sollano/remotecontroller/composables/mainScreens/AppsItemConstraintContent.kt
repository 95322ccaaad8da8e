/*
 * Composes one app cell inside a constraint layout: it picks the app's icon from the icon list,
 * loads it with AsyncImage, and shows the decoded app name when AppsItemLayout.isTitle accepts the
 * load flag. A remembered boolean, set by IconLoadStateListener, carries the image load result
 * from the image callback to the title branch. After the content, a remembered
 * ConstraintSetUpdater is run as a SideEffect with the scope, the start and end constraint-set
 * states and the channel. ConstraintMeasurePolicy reads the same contentTracker state that this
 * pass writes.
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
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

import kotlinx.coroutines.channels.Channel

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Holds the layout scope, constraint-set states and channel from the enclosing constraint layout,
 * plus the app entry whose first value is its display name and the icon list state.
 */
class AppsItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val app: Pair<String, VizioAppBody>,
    private val appIconsState: State<List<AppsIconsEntity>?>,
) : kotlin.Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body runs when the change bits are not exactly 2 or the composer is not skipping;
        // otherwise the whole group is skipped at the end.
        if ((changed and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }
            contentTracker.value = Unit
            // The source moves from Unknown to Content only once; any other value is left as it
            // is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clearing the scope first means the refs created below start from an empty scope on
            // every pass.
            scope.reset()
            composer.startReplaceGroup(-77751480)
            sourceInformation(composer, "C497@29619L34:AppsScreen.kt#4idp88")
            val refs = scope.createRefs()
            val (itemRef, imageRef) = refs
            sourceInformationMarkerStart(composer, -695244499, "CC(remember):AppsScreen.kt#9igjgp")
            // Remembered flag, false until the first image state arrives, so it survives
            // recomposition and keeps the last load result.
            var local = composer.rememberedValue()
            if (local == Composer.Companion.Empty) {
                local = mutableStateOf(false)
                composer.updateRememberedValue(local)
            }
            val isTitleState = local as MutableState<Boolean>
            sourceInformationMarkerEnd(composer)
            composer.startReplaceGroup(-695240341)
            sourceInformation(composer, "*510@30552L241,505@30107L740")
            // Icon whose name contains the app name, ignoring case
            val logoUrl = "https://assets.example/storage/" + appsScreenLambda9(appIconsState)?.firstOrNull {
                val iconName = it?.name?.lowercase()
                if (iconName != null) {
                    return@firstOrNull iconName.contains(app.first.lowercase())
                }
                return@firstOrNull false
            }?.iconPath
            sourceInformationMarkerStart(composer, -1824522467, "CC(remember):AppsScreen.kt#9igjgp")
            // The listener is created once and keeps writing to the same remembered flag for the
            // life of this cell.
            var onStateValue = composer.rememberedValue()
            if (onStateValue == Composer.Companion.Empty) {
                onStateValue = IconLoadStateListener(isTitleState)
                composer.updateRememberedValue(onStateValue)
            }
            val onState = onStateValue as (AsyncImagePainter.State) -> Unit
            sourceInformationMarkerEnd(composer)
            // The image fills the cell and is stretched with FillBounds. Each load state it
            // reports goes to the listener.
            AsyncImage(
                model = logoUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                onState = onState,
                contentScale = ContentScale.Companion.FillBounds,
            )
            composer.endReplaceGroup()
            // Each branch opens its own group with a distinct key, so Compose can tell the title
            // branch from the empty one across recompositions.
            if (AppsItemLayout.isTitle(isTitleState)) {
                composer.startReplaceGroup(-76312492)
                sourceInformation(composer, "522@31344L421,518@31014L1539")
                sourceInformationMarkerStart(composer, -695188912, "CC(remember):AppsScreen.kt#9igjgp")
                var constrainValue = composer.rememberedValue()
                if (constrainValue == Composer.Companion.Empty) {
                    // The same constrain block object is remembered and reused on every pass.
                    constrainValue = FillParentConstraints
                    composer.updateRememberedValue(constrainValue)
                }
                val constrainBlock = constrainValue as ConstrainScope.() -> Unit
                sourceInformationMarkerEnd(composer)
                val modifier = with(scope) { Modifier.fillMaxWidth().padding(horizontal = 8.dp).constrainAs(itemRef, constrainBlock) }
                Text(
                    text = Html.fromHtml(app.first, 0).toString(),
                    modifier = modifier,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Companion.W400,
                    fontFamily = Font(R.font.sf_pro).toFontFamily(),
                    textAlign = TextAlign.Companion.Center,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-74783913)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The updater is rebuilt only when the scope or channel instance changes. Otherwise
            // the remembered one is reused.
            val invalid = composer.changedInstance(scope) or composer.changedInstance(channel)
            var updater = composer.rememberedValue()
            if (invalid || updater == Composer.Companion.Empty) {
                updater = ConstraintSetUpdater(
                    scope,
                    start,
                    end,
                    channel,
                )
                composer.updateRememberedValue(updater)
            }
            sourceInformationMarkerEnd(composer)
            // SideEffect invokes the updater after each composition of this content that is
            // applied.
            SideEffect(updater as () -> Unit)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
