/*
 * Lays out a remote-control pad inside a ConstraintLayout: a keyboard button at the top left, a
 * home button at the top right, a center button between them and a touch pad below the keyboard
 * button. Each run resets the shared layout scope, creates four references and places each child
 * with a remembered constraint lambda tied to those references. It then emits the Compose UI nodes
 * for each child. User input goes either to the connection view model (touch pad click, move and
 * long press, the center click, home) or to the openKeyboard and navigateToPremium callbacks.
 * After the nodes are emitted, a SideEffect publishes the scope's constraints, either into the
 * start and end states or through the channel.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.sollano.remotecontroller.composables.PadSimpleButton
import com.sollano.remotecontroller.composables.controller_pads.theme.fourth.FourthTouchPad
import com.sollano.remotecontroller.ui.theme.crossBottomShadow
import com.sollano.remotecontroller.ui.theme.crossTopShadow
import com.sollano.remotecontroller.ui.theme.fourthBtnBg
import com.sollano.remotecontroller.ui.theme.whiteSecondInnerShadow
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.ShapeByPathData
import com.sollano.remotecontroller.utils.innerShadow

import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

import kotlinx.coroutines.channels.Channel

/**
 * Composable content body passed as a Function2 of Composer and change flags. The scope, channel,
 * start and end fields are shared with whoever builds the surrounding layout. This class writes
 * contentTracker and compositionSource and fills start, end and channel with constraint sets.
 * connectionViewModel receives pad actions, and themeColorsState supplies the pressed-button
 * colour through themeColors.
 */
class FourthThemeConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val connectionViewModel: ConnectionViewModel,
    private val themeColorsState: MutableState<Any?>,
    private val navigateToPremium: () -> Unit,
    private val openKeyboard: () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * The int carries change flags from the caller. Its two low bits decide whether this run may
     * be skipped.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Each sourceInformationMarkerStart in the body below is closed by a matching
        // sourceInformationMarkerEnd in reverse order. When a group is added or removed, its start
        // and end must be added or removed together, or the composer's group bookkeeping goes out
        // of step.
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // The body is skipped only when the low bits equal 2 and the composer reports skipping.
        // For example, i = 6 gives 6 and 3 = 2, so the run is skipped if skipping is true; i = 0
        // gives 0 and always runs the body.
        if (i and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    i,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Written on every executed run, before any child is emitted, so anything reading
            // contentTracker sees that this content body was composed.
            contentTracker.value = Unit

            // Only the Unknown value is replaced. A source already set to another value is left
            // unchanged.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears references and constraints from the previous run so that createRefs and the
            // constrainAs calls below rebuild them. This must happen before createRefs, or stale
            // references from the last run would remain in the scope.
            scope.reset()
            val scope_ = scope
            // Opens a replace group that is closed by endReplaceGroup just before the SideEffect
            // setup. Every child below is emitted inside this group.
            composer.startReplaceGroup(695775731)
            sourceInformation(
                composer,
                "C483@24716L39,484@24823L25,502@25948L267,500@25815L1585,532@27564L187,530@27434L2821,579@30424L260,603@31845L220,577@30289L2149,616@32500L39,617@32615L25,629@33503L183,627@33377L3045:FourthThemeScreen.kt#h3hvgg"
            )
            // The four references are handed out in declaration order. They are shared by the
            // constraint lambdas below: the touch pad hangs off the keyboard button, and the
            // center button sits between the keyboard and home buttons.
            val (keyboardBtnRef, homeBtnRef, touchPadRef, centerBtnRef) = scope_.createRefs()
            sourceInformationMarkerStart(composer, 1823551842, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // Standard remember pattern: on the first composition the slot holds Empty, so a new
            // interaction source is created and stored. Later runs reuse the same instance, which
            // lets the pressed state survive recomposition.
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion.Empty) {
                rememberedValue = MutableInteractionSource()
                composer.updateRememberedValue(rememberedValue)
            }
            val mutableInteractionSource: MutableInteractionSource =
                rememberedValue as MutableInteractionSource
            sourceInformationMarkerEnd(composer)
            // Becomes true while a press reported through mutableInteractionSource is in progress.
            // The same source is passed to the keyboard column's clickable, so presses on that
            // button drive this state.
            val keyboardBtnPressState: State<Boolean> =
                collectIsPressedAsState(mutableInteractionSource, composer, 6)

            // Released keyboard button: background fourthBtnBg, highlights crossTopShadow and
            // crossBottomShadow, baseY 3 dp, offSetY 3 dp and blur 6 dp. While pressed: black
            // background, both highlights set to the theme bgColor, baseY 0 dp, offSetY -6 dp and
            // blur 12 dp.
            val keyboardBtnBgColor: Color =
                if (!keyboardBtnPressState.value) fourthBtnBg else Color.Black
            val keyboardBtnHighlightLeftColor: Color =
                if (!keyboardBtnPressState.value) crossTopShadow else themeColors(
                    themeColorsState
                ).bgColor
            val keyboardBtnHighlightRightColor: Color =
                if (!keyboardBtnPressState.value) crossBottomShadow else themeColors(
                    themeColorsState
                ).bgColor
            val baseY: Dp =
                if (!keyboardBtnPressState.value) Dp(3f) else Dp(0f)
            val offSetY: Dp =
                if (!keyboardBtnPressState.value) Dp(3f) else Dp(-6f)
            val blur: Dp =
                if (!keyboardBtnPressState.value) Dp(6f) else Dp(12f)
            // Shape built from path data and two float arguments. The same instance clips, shadows
            // and fills both the keyboard button and the home button, which is mirrored later.
            val buttonShapeData: ShapeByPathData = ShapeByPathData(
                "M2,15.953C2,5.069 14.698,-1.145 23.623,5.084C30.413,9.824 37.655,14.53 43.5,17.5C50.143,20.875 57.889,23.527 63.913,25.321C69.759,27.062 74,32.343 74,38.442V52C74,59.18 68.18,65 61,65H15C7.82,65 2,59.18 2,52V15.953Z",
                80f,
                70f
            )

            // Touch pad column
            val modifier: Modifier = Modifier
            sourceInformationMarkerStart(composer, 1823591494, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // The constraint lambda captures keyboardBtnRef, so it is rebuilt whenever that
            // reference changes between runs. Otherwise the stored lambda is reused.
            var invalid: Boolean = composer.changed(keyboardBtnRef)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                // Places the touch pad directly under the keyboard button and links both
                // horizontal edges to the parent, which centres it across the full width.
                rememberedValue = { constrainScope: ConstrainScope ->
                    constrainScope.top.linkTo(keyboardBtnRef.bottom)
                    constrainScope.start.linkTo(constrainScope.parent.start)
                    constrainScope.end.linkTo(constrainScope.parent.end)
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val touchPadConstraints = rememberedValue as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            // constrainAs registers touchPadRef and its constraints in the scope that was reset
            // above. fillMaxWidth is applied after the constraint modifier.
            val touchPadColModifier: Modifier = with(scope_) {
                modifier.constrainAs(touchPadRef, touchPadConstraints)
            }.fillMaxWidth()
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            // Column policy with children stacked from the top and aligned to the start edge.
            val measurePolicy = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val hashCode: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materialize: Modifier = composer.materializeModifier(touchPadColModifier)
            val constructor = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            // Nodes can only be emitted through an Applier; any other applier type is rejected
            // before a node is created.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // When the composer is inserting, a fresh UI node is built; otherwise the existing
            // node at this slot is reused. The updater then pushes the measure policy, composition
            // locals, key hash and materialized modifier onto it. Each later column repeats this
            // pattern and closes it with endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            updater.set(hashCode, ComposeUiNode.SetCompositeKeyHash)
            // Runs the deactivated-node assertion against the node before the modifier is set.
            updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater.set(materialize, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(
                composer,
                1303702464,
                "C512@26487L305,518@26844L308,524@27208L120,510@26344L1022:FourthThemeScreen.kt#h3hvgg"
            )
            sourceInformationMarkerStart(composer, 1011890102, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // Each of the three touch pad callbacks is rebuilt only when the view model instance
            // changes. Otherwise FourthTouchPad gets the same lambda objects on every run.
            invalid = composer.changedInstance(connectionViewModel)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = { connectionViewModel.touchPadClick() }
                composer.updateRememberedValue(rememberedValue)
            }
            val onTouchPadClick = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1011901529, "CC(remember):FourthThemeScreen.kt#9igjgp")
            invalid = composer.changedInstance(connectionViewModel)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                // Forwards the two float deltas unchanged to touchPadMove.
                rememberedValue = { dx: Float, dy: Float -> connectionViewModel.touchPadMove(dx, dy) }
                composer.updateRememberedValue(rememberedValue)
            }
            val onTouchPadMove = rememberedValue as (Float, Float) -> Unit
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 1011912989, "CC(remember):FourthThemeScreen.kt#9igjgp")
            invalid = composer.changedInstance(connectionViewModel)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = { connectionViewModel.touchPadLongPress() }
                composer.updateRememberedValue(rememberedValue)
            }
            val onTouchPadLongPress = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // Receives navigateToPremium directly and the three view-model callbacks remembered
            // above. It is the only child of the touch pad column.
            FourthTouchPad(
                navigateToPremium,
                onTouchPadClick,
                onTouchPadMove,
                onTouchPadLongPress,
                composer,
                0,
                0
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes the touch pad column node opened by startReusableNode. The marker ends that
            // follow unwind the Column, Layout and ReusableComposeNode groups in reverse order.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Keyboard button column
            sourceInformationMarkerStart(composer, 1823643126, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // No changed check is made here: the lambda links only to the parent and captures no
            // reference, so a single stored instance serves every run.
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion.Empty) {
                // Pins the keyboard button to the parent's top-start corner.
                rememberedValue = { constrainScope: ConstrainScope ->
                    constrainScope.top.linkTo(constrainScope.parent.top)
                    constrainScope.start.linkTo(constrainScope.parent.start)
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val keyboardBtnConstraints = rememberedValue as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            val keyboardColModifier: Modifier = with(scope_) {
                Modifier.constrainAs(keyboardBtnRef, keyboardBtnConstraints)
            }.wrapContentSize()
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            // Outer keyboard column: children stacked from the top and centred horizontally.
            val measurePolicy1 = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.CenterHorizontally,
                composer,
                48
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val hashCode1: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val materialize1: Modifier = composer.materializeModifier(keyboardColModifier)
            val constructor1 = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val updater1 = Updater<ComposeUiNode>(composer)
            updater1.set(measurePolicy1, ComposeUiNode.SetMeasurePolicy)
            updater1.set(currentCompositionLocalMap1, ComposeUiNode.SetResolvedCompositionLocals)
            updater1.set(hashCode1, ComposeUiNode.SetCompositeKeyHash)
            updater1.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater1.set(materialize1, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(
                composer,
                -930821781,
                "C560@29357L118,539@27971L2250:FourthThemeScreen.kt#h3hvgg"
            )
            val shape: Shape = buttonShapeData
            // Modifier order matters. The 80 by 71 dp box is clipped to the shape first, then 12
            // dp of top padding is applied, so both inner shadows and the background fill only the
            // area below that padding. The first shadow uses fixed values, while the second takes
            // the press-dependent blur, offSetY and baseY.
            val outerBackGroundModifier: Modifier = Modifier.size(
                Dp(80f),
                Dp(71f)
            ).clip(shape).padding(top = Dp(12f))
                .innerShadow(shape, keyboardBtnHighlightRightColor, Dp(6f), Dp(-2f), Dp(-1f))
                .innerShadow(shape, keyboardBtnHighlightLeftColor, blur, offSetY, baseY)
                .background(keyboardBtnBgColor, shape)
            sourceInformationMarkerStart(composer, 1216941700, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // Rebuilt when a different openKeyboard function is passed in.
            invalid = composer.changed(openKeyboard)
            rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = { openKeyboard() }
                composer.updateRememberedValue(rememberedValue)
            }
            val onKeyboardClick = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // indication = null removes the default press indication. The visible press feedback
            // comes from the state-driven colours and shadows computed above, which read the same
            // interaction source.
            val outerTopColumnClickable: Modifier = outerBackGroundModifier.clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
                onClick = onKeyboardClick
            )
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            // Inner column centres its single icon both vertically and horizontally inside the
            // shaped button.
            val measurePolicy2 = columnMeasurePolicy(
                Arrangement.Center,
                Alignment.CenterHorizontally,
                composer,
                0x36
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val hashCode2: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
            val materialize2: Modifier = composer.materializeModifier(outerTopColumnClickable)
            val constructor2 = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val updater2 = Updater<ComposeUiNode>(composer)
            updater2.set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
            updater2.set(currentCompositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals)
            updater2.set(hashCode2, ComposeUiNode.SetCompositeKeyHash)
            updater2.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater2.set(materialize2, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(
                composer,
                1482600902,
                "C571@30031L41,566@29730L453:FourthThemeScreen.kt#h3hvgg"
            )
            // Shifts the icon 12 dp down and 8 dp in from the end within the centred column.
            val innerModifier: Modifier = Modifier.padding(
                top = Dp(12f),
                end = Dp(8f)
            )
            // Draws the keyboard icon loaded from resources with an empty content description. It
            // is the only child of the inner column.
            Image(
                painterResource(R.drawable.keyboard_icon, composer, 0),
                "",
                innerModifier,
                null,
                null,
                0f,
                null,
                composer,
                Painter.`$stable` or 0x30,
                120
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes the inner clickable column. The endNode further down closes the outer
            // constrained keyboard column, so the two calls must stay in this order.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)

            // Center button between the keyboard and home buttons
            sourceInformationMarkerStart(composer, 1823734719, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // Uses a non-short-circuit or, so both changed calls run every time. Each call
            // consumes a composer slot, and skipping the second one would misalign the slots that
            // follow.
            var invalid1: Boolean = composer.changed(keyboardBtnRef) or composer.changed(homeBtnRef)
            rememberedValue = composer.rememberedValue()
            if (invalid1 || rememberedValue === Composer.Companion.Empty) {
                // Starts the center button after the keyboard button's end and ends it before the
                // home button's start, which centres it between them, and aligns its bottom with
                // the keyboard button's bottom.
                rememberedValue = { constrainScope: ConstrainScope ->
                    constrainScope.start.linkTo(keyboardBtnRef.end)
                    constrainScope.end.linkTo(homeBtnRef.start)
                    constrainScope.bottom.linkTo(keyboardBtnRef.bottom)
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val constrainScope2 = rememberedValue as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            // The 8 dp bottom padding lifts the button above the shared bottom line. Width and
            // height wrap the content.
            val btnCenterModifier: Modifier = with(scope_) {
                Modifier.constrainAs(centerBtnRef, constrainScope2)
            }.padding(bottom = Dp(8f))
                .wrapContentWidth().wrapContentHeight()
            val highlightRightColor: Color = whiteSecondInnerShadow
            val baseY2: Dp = Dp(3f)
            val offSetY2: Dp = Dp(3f)
            val blur2: Dp = Dp(4f)
            // Both gradient stops use fourthBtnBg, so the brush paints a flat fill.
            val brush: Brush = Brush.verticalGradient(
                listOf(
                    fourthBtnBg,
                    fourthBtnBg
                )
            )
            // 20 dp horizontal and 8 dp vertical padding around the button's content.
            val contentPadding: PaddingValues = PaddingValues(
                Dp(20f),
                Dp(8f)
            )
            sourceInformationMarkerStart(composer, 1823780151, "CC(remember):FourthThemeScreen.kt#9igjgp")
            invalid1 = composer.changedInstance(connectionViewModel)
            rememberedValue = composer.rememberedValue()
            if (invalid1 || rememberedValue === Composer.Companion.Empty) {
                // Center button press is forwarded to okClick on the view model.
                rememberedValue = { connectionViewModel.okClick() }
                composer.updateRememberedValue(rememberedValue)
            }
            val onCenterClick = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // Receives the constrained modifier, the remembered click callback, colours and shadow
            // values, and a content lambda taken from a shared singleton holder.
            PadSimpleButton(
                btnCenterModifier, onCenterClick,
                Dp(50f), highlightRightColor, baseY2, offSetY2, blur2, 0f, brush, Color(0),
                contentPadding, PaddingValues(Dp(0f)),
                `ComposableSingletons$FourthThemeScreenKt`.INSTANCE.`getLambda$_1342966680$app`(),
                composer, 1794432, 432, 640
            )

            // Home button column, mirrored horizontally
            sourceInformationMarkerStart(composer, 1823800930, "CC(remember):FourthThemeScreen.kt#9igjgp")
            // A separate interaction source from the keyboard button's, so pressing one button
            // never changes the other's colours.
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion.Empty) {
                rememberedValue = MutableInteractionSource()
                composer.updateRememberedValue(rememberedValue)
            }
            val mutableInteractionSource2: MutableInteractionSource =
                rememberedValue as MutableInteractionSource
            sourceInformationMarkerEnd(composer)
            val homeBtnPressState: State<Boolean> =
                collectIsPressedAsState(mutableInteractionSource2, composer, 6)

            // Same released and pressed values as the keyboard button, driven by homeBtnPressState
            // instead.
            val homeBtnBgColor: Color =
                if (!homeBtnPressState.value) fourthBtnBg else Color.Black
            val homeBtnHighlightLeftColor: Color =
                if (!homeBtnPressState.value) crossTopShadow else themeColors(
                    themeColorsState
                ).bgColor
            val homeBtnHighlightRightColor: Color =
                if (!homeBtnPressState.value) crossBottomShadow else themeColors(
                    themeColorsState
                ).bgColor
            val baseY3: Dp =
                if (!homeBtnPressState.value) Dp(3f) else Dp(0f)
            val offSetY3: Dp =
                if (!homeBtnPressState.value) Dp(3f) else Dp(-6f)
            val blur3: Dp =
                if (!homeBtnPressState.value) Dp(6f) else Dp(12f)
            sourceInformationMarkerStart(
                composer,
                1823833170,
                "CC(remember):FourthThemeScreen.kt#9igjgp"
            )
            // Stored once, like the keyboard constraints, because the lambda uses only the parent.
            rememberedValue = composer.rememberedValue()
            if (rememberedValue === Composer.Companion.Empty) {
                // Pins the home button to the parent's top-end corner.
                rememberedValue = { constrainScope: ConstrainScope ->
                    constrainScope.top.linkTo(constrainScope.parent.top)
                    constrainScope.end.linkTo(constrainScope.parent.end)
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val homeBtnConstraints = rememberedValue as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            // scale(-1f, 1f) mirrors the whole column horizontally. The keyboard button's shape
            // therefore appears flipped on the right side, and the home icon and shadows inside it
            // are mirrored as well.
            val btnColModifier: Modifier = with(scope_) {
                Modifier.constrainAs(homeBtnRef, homeBtnConstraints)
            }.wrapContentSize()
                .scale(-1f, 1f)
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            val measurePolicy3 = columnMeasurePolicy(
                Arrangement.Top,
                Alignment.CenterHorizontally,
                composer,
                48
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val hashCode3: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
            val materialize3: Modifier = composer.materializeModifier(btnColModifier)
            val constructor3 = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor3)
            } else {
                composer.useNode()
            }
            val updater3 = Updater<ComposeUiNode>(composer)
            updater3.set(measurePolicy3, ComposeUiNode.SetMeasurePolicy)
            updater3.set(currentCompositionLocalMap3, ComposeUiNode.SetResolvedCompositionLocals)
            updater3.set(hashCode3, ComposeUiNode.SetCompositeKeyHash)
            updater3.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater3.set(materialize3, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(
                composer,
                483698062,
                "C658@35394L252,637@33980L2408:FourthThemeScreen.kt#h3hvgg"
            )
            // Built exactly like the keyboard button's background, reusing the same shape but with
            // the home button's press-dependent colours and shadow values.
            val topBtnBgModifier: Modifier =
                Modifier.size(
                    Dp(80f),
                    Dp(71f)
                ).clip(shape).padding(top = Dp(12f))
                    .innerShadow(
                        shape,
                        homeBtnHighlightRightColor,
                        Dp(6f),
                        Dp(-2f),
                        Dp(-1f)
                    ).innerShadow(
                        shape,
                        homeBtnHighlightLeftColor,
                        blur3,
                        offSetY3,
                        baseY3
                    ).background(homeBtnBgColor, shape)
            sourceInformationMarkerStart(composer, 1955308905, "CC(remember):FourthThemeScreen.kt#9igjgp")
            invalid1 = composer.changedInstance(connectionViewModel)
            rememberedValue = composer.rememberedValue()
            if (invalid1 || rememberedValue === Composer.Companion.Empty) {
                // Home button press is forwarded to homeClick on the view model.
                rememberedValue = { connectionViewModel.homeClick() }
                composer.updateRememberedValue(rememberedValue)
            }
            val onHomeClick = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // Uses mutableInteractionSource2, so only home-button presses feed homeBtnPressState.
            val clickBtnModifier: Modifier = topBtnBgModifier.clickable(
                interactionSource = mutableInteractionSource2,
                indication = null,
                onClick = onHomeClick
            )
            sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            val measurePolicy4 = columnMeasurePolicy(
                Arrangement.Center,
                Alignment.CenterHorizontally,
                composer,
                0x36
            )
            sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val hashCode4: Int = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap4 = composer.currentCompositionLocalMap
            val materialize4: Modifier = composer.materializeModifier(clickBtnModifier)
            val constructor4 = ComposeUiNode.Constructor
            sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor4)
            } else {
                composer.useNode()
            }
            val updater4 = Updater<ComposeUiNode>(composer)
            updater4.set(measurePolicy4, ComposeUiNode.SetMeasurePolicy)
            updater4.set(currentCompositionLocalMap4, ComposeUiNode.SetResolvedCompositionLocals)
            updater4.set(hashCode4, ComposeUiNode.SetCompositeKeyHash)
            updater4.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            updater4.set(materialize4, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, 2093002350, "C89@4557L9:Column.kt#2w3rfo")
            sourceInformationMarkerStart(
                composer,
                -1397851573,
                "C671@36202L37,666@35901L449:FourthThemeScreen.kt#h3hvgg"
            )
            val innerModifier2: Modifier = Modifier.padding(
                top = Dp(12f),
                end = Dp(8f)
            )
            // Home icon is drawn with the same padding and arguments as the keyboard icon.
            Image(
                painterResource(R.drawable.home_icon, composer, 0),
                "",
                innerModifier2,
                null,
                null,
                0f,
                null,
                composer,
                Painter.`$stable` or 0x30,
                120
            )
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes the inner clickable home column; the next endNode closes the outer
            // constrained one.
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            // Closes the replace group opened before createRefs. Every child node of the layout is
            // emitted before this point.
            composer.endReplaceGroup()

            // Publishes the constraints built above once composition has been applied
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            // Both checks run because of the non-short-circuit or. The publishing lambda is
            // rebuilt when either the scope or the channel instance changes.
            val invalid2: Boolean = composer.changedInstance(scope) or composer.changedInstance(channel)
            // Copied into locals so that the lambda captures these values rather than the fields.
            val layoutScope = scope
            val startState = start
            val endState = end
            val constraintChannel = channel
            rememberedValue = composer.rememberedValue()
            if (invalid2 || rememberedValue === Composer.Companion.Empty) {
                // Wraps a clone of the scope's container object in a RawConstraintSet. If start or
                // end is still null, as on the first publish, both states receive this set. Once
                // both hold values, later sets go to the channel, and trySend does not suspend the
                // caller.
                rememberedValue = {
                    val constraintSet = RawConstraintSet(layoutScope.containerObject.clone())
                    if (startState.value == null || endState.value == null) {
                        startState.value = constraintSet
                        endState.value = startState.value
                    } else {
                        constraintChannel.trySend(constraintSet)
                    }
                }
                composer.updateRememberedValue(rememberedValue)
            }
            val onHelpersChanged = rememberedValue as () -> Unit
            sourceInformationMarkerEnd(composer)
            // SideEffect runs the callback after each composition of this body is applied. The
            // constraints collected by the constrainAs calls above are therefore published only
            // once all children have been emitted.
            SideEffect(onHelpersChanged, composer, 0)
            // Closes the trace section opened at the start of the body when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skipped run the composer jumps past this group and keeps the nodes and
            // remembered values from the last run.
            composer.skipToGroupEnd()
        }
    }

}
