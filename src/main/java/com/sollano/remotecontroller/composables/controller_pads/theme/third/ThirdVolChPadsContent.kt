package com.sollano.remotecontroller.composables.controller_pads.theme.third

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sollano.remotecontroller.composables.PadButtonsKt
import com.sollano.remotecontroller.ui.theme.ColorKt
import kotlinx.coroutines.channels.Channel

/**
 * Content lambda for a ConstraintLayout that places the Vol rocker, a center row and the Ch
 * rocker. It is called as a composable with the Composer and a bit mask of changed flags.
 */
class ThirdVolChPadsContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val onTapInlined: (Int) -> Unit,
    private val cornerRadiusInlined: Float,
    private val isHomeAndBackNeededInlined: Boolean,
    private val onTapKeyboardInlined: () -> Unit
) : Function2<Composer, Int, Unit> {
    /**
     * The instance is reused across recompositions, so every captured value must be read here on
     * each pass, not cached in fields.
     */
    override fun invoke(ComposeLayoutContent: Composer, changedInput: Int) {
        ComposerKt.sourceInformation(
            ComposeLayoutContent,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        // The lowest two bits equal 0b10 only when nothing passed in has changed and no
        // recomposition is forced. Only in that case, and only when the composer allows skipping,
        // does the body fall through to skipToGroupEnd at the bottom.
        if ((changedInput and 0b0011 != 0b0010 || !ComposeLayoutContent.skipping)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -74958949,
                    changedInput,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Written on every pass that reaches here, so readers of contentTracker see each
            // recomposition of this content.
            contentTracker.value = Unit
            // Set only once, from Unknown to Content. A value already set by an earlier pass or by
            // another source is left alone.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Reset before createRefs so that each pass hands out references from a fresh start.
            // Without it, references from earlier passes would pile up and the ids would no longer
            // match between passes.
            scope.reset()
            val scope = scope
            // Opened with a fixed key and closed by endReplaceGroup after the Ch rocker. Every
            // start and end below must stay balanced inside this group.
            ComposeLayoutContent.startReplaceGroup(1_643_189_500)
            ComposerKt.sourceInformation(
                ComposeLayoutContent,
                "C59@2656L159,81@3490L67,84@3587L69,57@2568L1098,90@3736L181,89@3676L6334,246@10108L159,267@10897L63,270@10990L65,244@10020L1045:ThirdVolChPads.kt#pblxxb"
            )
            // Destructuring order is binding: component1 is Vol, component2 is Ch and component3
            // is the center row. Both rockers are constrained against centerRowId.
            val refs = scope.createRefs()
            val volId: ConstrainedLayoutReference = refs.component1()
            val chId: ConstrainedLayoutReference = refs.component2()
            val centerRowId: ConstrainedLayoutReference = refs.component3()

            // Volume rocker
            val volBase = Modifier.Companion_2
            // Remembered and keyed on centerRowId. The constraint block is rebuilt only when that
            // reference changes or the slot is still empty.
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886660323, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val volConstraintsChanged = ComposeLayoutContent.changed(centerRowId)
            var volConstraints = ComposeLayoutContent.rememberedValue()
            if (volConstraintsChanged || volConstraints === Composer.Companion_2.getEmpty()) {
                volConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$1$1`(centerRowId)
                ComposeLayoutContent.updateRememberedValue(volConstraints)
            }
            val volConstraintBlock = volConstraints as (ConstrainScope) -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // In the padding default mask, 11 = 1 + 2 + 8 leaves start, top and bottom at their
            // defaults, so only end gets 12 dp. The Ch rocker mirrors this with 12 dp at its
            // start.
            val volModifier = PaddingKt.`padding_qDBjuR0$default`(
                SizeKt.`wrapContentHeight$default`(scope.constrainAs(volBase, volId, volConstraintBlock), null, false, 3, null),
                0.0f, 0.0f, Dp.constructor_impl(12.0f), 0.0f, 11, null
            )
            val blackSecondInnerShadow = ColorKt.getBlackSecondInnerShadow()
            val whiteSecondInnerShadow = ColorKt.getWhiteSecondInnerShadow()
            val volInnerPadding = Dp.constructor_impl(2.0f)
            val volOuterPadding = Dp.constructor_impl(2.0f)
            val volBackPadding = Dp.constructor_impl(3.0f)
            // Mask 14 = 2 + 4 + 8 leaves startY, endY and tileMode at their defaults. The gradient
            // therefore spans the full height from the top colour to the bottom colour.
            val volBrush: Brush = Brush.Companion.`verticalGradient_8A_3gB4$default`(
                Brush.Companion,
                listOf(
                    Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                    Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
                ), 0.0f, 0.0f, 0, 14, null
            )
            val volumUpIcon = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.volum_up_icon
            val volumDownIcon = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.volum_down_icon
            // Both Vol taps wrap the same onTapInlined and are keyed on it. Changing the callback
            // rebuilds both wrappers. Keeping the old instance otherwise avoids restarting the
            // button's own recomposition.
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886633727, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val volUpChanged = ComposeLayoutContent.changed(onTapInlined)
            var volUpTap = ComposeLayoutContent.rememberedValue()
            if (volUpChanged || volUpTap === Composer.Companion_2.getEmpty()) {
                volUpTap = `ThirdVolChPadsKt$ThirdVolChPads$1$2$1`(onTapInlined)
                ComposeLayoutContent.updateRememberedValue(volUpTap)
            }
            val onVolumeUp = volUpTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886630621, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val volDownChanged = ComposeLayoutContent.changed(onTapInlined)
            var volDownTap = ComposeLayoutContent.rememberedValue()
            if (volDownChanged || volDownTap === Composer.Companion_2.getEmpty()) {
                volDownTap = `ThirdVolChPadsKt$ThirdVolChPads$1$3$1`(onTapInlined)
                ComposeLayoutContent.updateRememberedValue(volDownTap)
            }
            val onVolumeDown = volDownTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // The last argument is the default mask. 33536 sets bits 8, 9 and 15, so the arguments
            // in those positions (0.0f, 0L, 0.0f) give way to the callee's defaults.
            PadButtonsKt.PadVerticalButton_IGDF4fY(
                volModifier, onVolumeUp, onVolumeDown, "Vol", volumUpIcon, volumDownIcon,
                cornerRadiusInlined, volBrush, 0.0f, 0L, whiteSecondInnerShadow, blackSecondInnerShadow,
                volInnerPadding, volOuterPadding, volBackPadding, 0.0f, ComposeLayoutContent, 3072, 28032, 33536
            )

            // Center row: keyboard button and the one below it, then home/back buttons
            val rowBase = Modifier.Companion_2
            // No key is checked here. The block is a shared INSTANCE with nothing captured, so it
            // is stored once and reused for the life of this slot.
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886625741, "CC(remember):ThirdVolChPads.kt#9igjgp")
            var rowConstraints = ComposeLayoutContent.rememberedValue()
            if (rowConstraints === Composer.Companion_2.getEmpty()) {
                rowConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$4$1`.INSTANCE
                ComposeLayoutContent.updateRememberedValue(rowConstraints)
            }
            val rowConstraintBlock = rowConstraints as (ConstrainScope) -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // The center row is the anchor that the Vol and Ch constraint blocks refer to.
            val rowConstrained = scope.constrainAs(rowBase, centerRowId, rowConstraintBlock)
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                844473419,
                "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo"
            )
            // Arrangement start and alignment top. The row is as wide as its children and sits
            // them at its top edge.
            val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.INSTANCE.getStart(), Alignment.Companion_2.getTop(), ComposeLayoutContent, 0
            )
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            // The key hash is read before the node is created or reused, so a reused node receives
            // the hash of its current position.
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(ComposeLayoutContent, 0).hashCode()
            val rowLocals = ComposeLayoutContent.currentCompositionLocalMap
            val rowMaterialized = ComposedModifierKt.materializeModifier(ComposeLayoutContent, rowConstrained)
            val rowFactory = ComposeUiNode.Companion_2.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            // This node kind needs an Applier. Any other applier fails here rather than producing
            // a broken tree.
            if (ComposeLayoutContent.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            // A fresh node is created only while inserting. On recomposition the existing node is
            // reused, and the updater below pushes only changed values.
            ComposeLayoutContent.startReusableNode()
            if (ComposeLayoutContent.inserting) {
                ComposeLayoutContent.createNode(rowFactory)
            } else {
                ComposeLayoutContent.useNode()
            }
            val rowUpdater = Updater.constructor_impl(ComposeLayoutContent)
            Updater.set_impl_2(rowUpdater, rowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(rowUpdater, rowLocals, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
            Updater.set_impl_2(rowUpdater, rowKeyHash, ComposeUiNode.Companion_2.getSetCompositeKeyHash())
            Updater.reconcile_impl(rowUpdater, ComposeUiNode.Companion_2.getApplyOnDeactivatedNodeAssertion())
            // The modifier is applied last, after the measure policy, locals and key hash are in
            // place on the node.
            Updater.set_impl_2(rowUpdater, rowMaterialized, ComposeUiNode.Companion_2.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
            val rowScope: RowScope = RowScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                782916799,
                "C97@3942L2720,173@6986L3014,165@6676L3324:ThirdVolChPads.kt#pblxxb"
            )

            // Column holding the keyboard row and the button below it
            val columnBase = SizeKt.`wrapContentHeight$default`(Modifier.Companion_2, null, false, 3, null)
            // The center arrangement and horizontal centering stack the keyboard row and the lower
            // button in the middle of the column.
            val columnArrangement = Arrangement.INSTANCE.getCenter()
            val columnAlignment = Alignment.Companion_2.getCenterHorizontally()
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            // The 54 passes the changed flags for the arrangement and alignment arguments.
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, ComposeLayoutContent, 54)
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(ComposeLayoutContent, 0).hashCode()
            val columnLocals = ComposeLayoutContent.currentCompositionLocalMap
            val columnMaterialized = ComposedModifierKt.materializeModifier(ComposeLayoutContent, columnBase)
            val columnFactory = ComposeUiNode.Companion_2.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (ComposeLayoutContent.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            ComposeLayoutContent.startReusableNode()
            if (ComposeLayoutContent.inserting) {
                ComposeLayoutContent.createNode(columnFactory)
            } else {
                ComposeLayoutContent.useNode()
            }
            val columnUpdater = Updater.constructor_impl(ComposeLayoutContent)
            Updater.set_impl_2(columnUpdater, columnPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(columnUpdater, columnLocals, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
            Updater.set_impl_2(columnUpdater, columnKeyHash, ComposeUiNode.Companion_2.getSetCompositeKeyHash())
            Updater.reconcile_impl(columnUpdater, ComposeUiNode.Companion_2.getApplyOnDeactivatedNodeAssertion())
            Updater.set_impl_2(columnUpdater, columnMaterialized, ComposeUiNode.Companion_2.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            val columnScope: ColumnScope = ColumnScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -1090584352,
                "C103@4185L1234,152@6263L79,133@5437L1211:ThirdVolChPads.kt#pblxxb"
            )

            // Row holding the keyboard button
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                844473419,
                "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo"
            )
            val innerRowBase = Modifier.Companion_2
            val innerRowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                Arrangement.INSTANCE.getStart(), Alignment.Companion_2.getTop(), ComposeLayoutContent, 0
            )
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val innerRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(ComposeLayoutContent, 0).hashCode()
            val innerRowLocals = ComposeLayoutContent.currentCompositionLocalMap
            val innerRowMaterialized = ComposedModifierKt.materializeModifier(ComposeLayoutContent, innerRowBase)
            val innerRowFactory = ComposeUiNode.Companion_2.getConstructor()
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (ComposeLayoutContent.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            ComposeLayoutContent.startReusableNode()
            if (ComposeLayoutContent.inserting) {
                ComposeLayoutContent.createNode(innerRowFactory)
            } else {
                ComposeLayoutContent.useNode()
            }
            val innerRowUpdater = Updater.constructor_impl(ComposeLayoutContent)
            Updater.set_impl_2(innerRowUpdater, innerRowPolicy, ComposeUiNode.Companion_2.getSetMeasurePolicy())
            Updater.set_impl_2(innerRowUpdater, innerRowLocals, ComposeUiNode.Companion_2.getSetResolvedCompositionLocals())
            Updater.set_impl_2(innerRowUpdater, innerRowKeyHash, ComposeUiNode.Companion_2.getSetCompositeKeyHash())
            Updater.reconcile_impl(innerRowUpdater, ComposeUiNode.Companion_2.getApplyOnDeactivatedNodeAssertion())
            Updater.set_impl_2(innerRowUpdater, innerRowMaterialized, ComposeUiNode.Companion_2.getSetModifier())
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, 1456264949, "C101@5233L9:Row.kt#2w3rfo")
            val innerRowScope: RowScope = RowScopeInstance.INSTANCE
            ComposerKt.sourceInformationMarkerStart(
                ComposeLayoutContent,
                1076700061,
                "C121@5035L79,104@4211L1190:ThirdVolChPads.kt#pblxxb"
            )
            // The button is as wide as its content. The content padding is 24 dp horizontally and
            // 16 dp vertically, as set below.
            val keyboardModifier = SizeKt.`wrapContentWidth$default`(Modifier.Companion_2, null, false, 3, null)
            val keyboardTopShadow = ColorKt.getWhiteSecondInnerShadow()
            val keyboardInnerPadding = Dp.constructor_impl(2.0f)
            val keyboardOuterPadding = Dp.constructor_impl(2.0f)
            val keyboardBackPadding = Dp.constructor_impl(3.0f)
            val keyboardBrush: Brush = Brush.Companion.`verticalGradient_8A_3gB4$default`(
                Brush.Companion,
                listOf(
                    Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                    Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
                ), 0.0f, 0.0f, 0, 14, null
            )
            val keyboardVertical = Dp.constructor_impl(16.0f)
            val keyboardContentPadding: PaddingValues = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(24.0f), keyboardVertical)
            // Keyed on onTapKeyboardInlined only. The keyboard button never goes through
            // onTapInlined.
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -2043452465, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val keyboardChanged = ComposeLayoutContent.changed(onTapKeyboardInlined)
            var keyboardTap = ComposeLayoutContent.rememberedValue()
            if (keyboardChanged || keyboardTap === Composer.Companion_2.getEmpty()) {
                keyboardTap = `ThirdVolChPadsKt$ThirdVolChPads$1$5$1$1$1$1`(onTapKeyboardInlined)
                ComposeLayoutContent.updateRememberedValue(keyboardTap)
            }
            val onKeyboardTap = keyboardTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // 2688 sets bits 7, 9 and 11, so the 0.0f, the 0L and the null take the callee's
            // defaults.
            PadButtonsKt.PadSimpleButton_q_mzS7Q(
                keyboardModifier, onKeyboardTap, cornerRadiusInlined, keyboardTopShadow,
                keyboardInnerPadding, keyboardOuterPadding, keyboardBackPadding, 0.0f, keyboardBrush, 0L, keyboardContentPadding, null,
                `ComposableSingletons$ThirdVolChPadsKt`.INSTANCE.`getLambda$571414029$app`(), ComposeLayoutContent, 1794054, 384, 2688
            )
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // Closes the inner row node. The three marker ends around it must match the three
            // starts opened for that row.
            ComposeLayoutContent.endNode()
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)

            // Button below the keyboard row
            val lowerModifier = PaddingKt.`padding_qDBjuR0$default`(
                SizeKt.`wrapContentWidth$default`(Modifier.Companion_2, null, false, 3, null),
                0.0f, Dp.constructor_impl(8.0f), 0.0f, 0.0f, 13, null
            )
            val lowerTopShadow = ColorKt.getWhiteSecondInnerShadow()
            val lowerInnerPadding = Dp.constructor_impl(2.0f)
            val lowerOuterPadding = Dp.constructor_impl(2.0f)
            val lowerBackPadding = Dp.constructor_impl(3.0f)
            val lowerBrush: Brush = Brush.Companion.`verticalGradient_8A_3gB4$default`(
                Brush.Companion,
                listOf(
                    Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                    Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
                ), 0.0f, 0.0f, 0, 14, null
            )
            val lowerVertical = Dp.constructor_impl(16.0f)
            val lowerContentPadding: PaddingValues = PaddingKt.PaddingValues_YgX7TsA(Dp.constructor_impl(24.0f), lowerVertical)
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -589305357, "CC(remember):ThirdVolChPads.kt#9igjgp")
            // Keyed on onTapInlined, like the Vol and Ch taps, so all of them refresh together
            // when the callback changes.
            val lowerChanged = ComposeLayoutContent.changed(onTapInlined)
            var lowerTap = ComposeLayoutContent.rememberedValue()
            if (lowerChanged || lowerTap === Composer.Companion_2.getEmpty()) {
                lowerTap = `ThirdVolChPadsKt$ThirdVolChPads$1$5$1$2$1`(onTapInlined)
                ComposeLayoutContent.updateRememberedValue(lowerTap)
            }
            val onLowerTap = lowerTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            PadButtonsKt.PadSimpleButton_q_mzS7Q(
                lowerModifier, onLowerTap, cornerRadiusInlined, lowerTopShadow,
                lowerInnerPadding, lowerOuterPadding, lowerBackPadding, 0.0f, lowerBrush, 0L, lowerContentPadding, null,
                `ComposableSingletons$ThirdVolChPadsKt`.INSTANCE.`getLambda$1681881009$app`(), ComposeLayoutContent, 1794054, 384, 2688
            )
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // Closes the column node. After this, the home and back content is added as a sibling
            // inside the outer row.
            ComposeLayoutContent.endNode()
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)

            // Home/back buttons fade in and out with isHomeAndBackNeeded
            AnimatedVisibilityKt.AnimatedVisibility(
                rowScope, isHomeAndBackNeededInlined, null,
                EnterExitTransitionKt.`fadeIn$default`(AnimationSpecKt.`tween$default`(500, 0, null, 6, null), 0.0f, 2, null),
                EnterExitTransitionKt.`fadeOut$default`(AnimationSpecKt.`tween$default`(500, 0, null, 6, null), 0.0f, 2, null),
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -804984574, true,
                    `ThirdVolChPadsKt$ThirdVolChPads$1$5$2`(onTapInlined, cornerRadiusInlined), ComposeLayoutContent, 54
                ),
                ComposeLayoutContent, 1600518, 18
            )
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // Closes the outer center row node opened before the column.
            ComposeLayoutContent.endNode()
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)

            // Channel rocker
            val chBase = Modifier.Companion_2
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886421859, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val chConstraintsChanged = ComposeLayoutContent.changed(centerRowId)
            var chConstraints = ComposeLayoutContent.rememberedValue()
            if (chConstraintsChanged || chConstraints === Composer.Companion_2.getEmpty()) {
                chConstraints = `ThirdVolChPadsKt$ThirdVolChPads$1$6$1`(centerRowId)
                ComposeLayoutContent.updateRememberedValue(chConstraints)
            }
            val chConstraintBlock = chConstraints as (ConstrainScope) -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // Mask 14 = 2 + 4 + 8 leaves top, end and bottom at their defaults, so only the start
            // gets 12 dp. This mirrors the 12 dp end padding on Vol.
            val chModifier = PaddingKt.`padding_qDBjuR0$default`(
                SizeKt.`wrapContentHeight$default`(scope.constrainAs(chBase, chId, chConstraintBlock), null, false, 3, null),
                Dp.constructor_impl(12.0f), 0.0f, 0.0f, 0.0f, 14, null
            )
            val chBrush: Brush = Brush.Companion.`verticalGradient_8A_3gB4$default`(
                Brush.Companion,
                listOf(
                    Color.box_impl(ColorKt.getThirdThemeBtnTopGradient()),
                    Color.box_impl(ColorKt.getThirdThemeBtnBottomGradient())
                ), 0.0f, 0.0f, 0, 14, null
            )
            val chTopShadow = ColorKt.getWhiteSecondInnerShadow()
            val chInnerPadding = Dp.constructor_impl(2.0f)
            val chOuterPadding = Dp.constructor_impl(2.0f)
            val chBackPadding = Dp.constructor_impl(3.0f)
            val chevronGrayUp = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.chevron_gray_up
            val chevronGrayDown = tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.chevron_gray_down
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886396707, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val chUpChanged = ComposeLayoutContent.changed(onTapInlined)
            var chUpTap = ComposeLayoutContent.rememberedValue()
            if (chUpChanged || chUpTap === Composer.Companion_2.getEmpty()) {
                chUpTap = `ThirdVolChPadsKt$ThirdVolChPads$1$7$1`(onTapInlined)
                ComposeLayoutContent.updateRememberedValue(chUpTap)
            }
            val onChannelUp = chUpTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1886393729, "CC(remember):ThirdVolChPads.kt#9igjgp")
            val chDownChanged = ComposeLayoutContent.changed(onTapInlined)
            var chDownTap = ComposeLayoutContent.rememberedValue()
            if (chDownChanged || chDownTap === Composer.Companion_2.getEmpty()) {
                chDownTap = `ThirdVolChPadsKt$ThirdVolChPads$1$8$1`(onTapInlined)
                ComposeLayoutContent.updateRememberedValue(chDownTap)
            }
            val onChannelDown = chDownTap as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // 35584 also sets bit 11, which 33536 for Vol does not. The 0L in the twelfth position
            // therefore yields to the callee's default, and only Vol's black shadow is actually
            // passed.
            PadButtonsKt.PadVerticalButton_IGDF4fY(
                chModifier, onChannelUp, onChannelDown, "Ch", chevronGrayUp, chevronGrayDown,
                cornerRadiusInlined, chBrush, 0.0f, 0L, chTopShadow, 0L,
                chInnerPadding, chOuterPadding, chBackPadding, 0.0f, ComposeLayoutContent, 3072, 28032, 35584
            )
            // Matches startReplaceGroup above. Removing either one leaves the group structure
            // unbalanced.
            ComposeLayoutContent.endReplaceGroup()

            ComposerKt.sourceInformationMarkerStart(ComposeLayoutContent, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // The effect is rebuilt only when the scope or channel instance changes. start and end
            // are captured as state holders and are not keys, so new values in them reach the
            // existing effect without rebuilding it.
            val invalid = ComposeLayoutContent.changedInstance(this.scope) or ComposeLayoutContent.changedInstance(channel)
            val layoutScope = this.scope
            val startState = start
            val endState = end
            val layoutChannel = channel
            var sideEffect = ComposeLayoutContent.rememberedValue()
            if (invalid || sideEffect === Composer.Companion_2.getEmpty()) {
                sideEffect = `ThirdVolChPadsKt$1$1`(layoutScope, startState, endState, layoutChannel)
                ComposeLayoutContent.updateRememberedValue(sideEffect)
            }
            val sideEffectBlock = sideEffect as () -> Unit
            ComposerKt.sourceInformationMarkerEnd(ComposeLayoutContent)
            // SideEffect runs after every composition of this content that is applied, never
            // during composition itself. It therefore always sees the constraints set up in this
            // pass.
            EffectsKt.SideEffect(sideEffectBlock, ComposeLayoutContent, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Reached only when the skip condition above holds. The previous output for this group
            // is kept as is.
            ComposeLayoutContent.skipToGroupEnd()
        }
    }
}
