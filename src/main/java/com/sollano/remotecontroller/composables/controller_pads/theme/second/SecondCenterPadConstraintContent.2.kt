/*
 * Emits the content of a ConstraintLayout that draws a five-button directional pad: a chevron
 * button pinned to the top, a centred row holding a left chevron, an OK button and a right
 * chevron, and a chevron button pinned to the bottom. The composer calls invoke; it resets the
 * shared ConstraintLayoutScope, creates three references, and then opens and closes nested layout
 * nodes in a strict start/end order. For each button it remembers one interaction source and one
 * tap wrapper, so press state and click handlers survive recomposition. Press states pick border
 * colours and, for OK, swap the shadow, fill and text colours. After the last node closes, a
 * remembered SecondCenterPadSideEffect is registered through SideEffect.
 */
package com.sollano.remotecontroller.composables.controller_pads.theme.second

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sollano.remotecontroller.ui.theme.ColorKt
import com.sollano.remotecontroller.utils.ExtensionsKt

import kotlinx.coroutines.channels.Channel

/**
 * Composable body held as an object so the composer can invoke it like a lambda. Every field
 * belongs to the caller and is only read or written here. contentTracker and compositionSource are
 * shared with the enclosing ConstraintLayout, and scope is the same ConstraintLayoutScope whose
 * refs are created below. start, end and channel are only handed on to the side effect. chevronW
 * and chevronH size the top and bottom buttons and also reach the left button's positioning
 * callback. themeColors supplies the background and indication colours, and onTap is wrapped once
 * per button.
 */
class SecondCenterPadConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Dp>,
    private val end: MutableState<Dp>,
    private val onTap: (String) -> Unit,
    private val chevronW: MutableState<Dp>,
    private val chevronH: MutableState<Dp>,
    private val themeColors: MutableState<ThemeColors>,
    private val density: Density,
) : Function2<Composer, Int, Unit> {
    /**
     * changed carries the caller's change flags for this call. The body either emits the whole pad
     * or skips to the group end, so every start call below must be matched by its end call on the
     * same path. The starts and ends are memoizer group markers, node markers and source markers,
     * and one unmatched call corrupts the slot table.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Records tooling metadata for the Compose inspector. It does not affect layout or state,
        // and the string should be kept as it stands.
        androidx.compose.runtime.ComposerKt.sourceInformation(
            composer,
            "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8"
        )
        // The body runs unless the low flag bits report that nothing changed and the composer also
        // allows skipping. In that one case the else branch reuses the previous output. Example:
        // if changed and 3 equals 2 while composer.skipping is true, nothing below runs and
        // skipToGroupEnd is called.
        if (((changed and 3) != 2) || !composer.skipping) {
            // Tracing calls run only while a composition trace is being recorded, and
            // traceEventEnd at the bottom closes this event. Keep the two calls paired.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writes the caller-owned tracker state each time this body runs. Code holding the
            // same MutableState can observe that the content pass happened. Keep the write ahead
            // of the emitted children.
            contentTracker.value = Unit
            // Marks the composition source as Content only while it is still Unknown. A value that
            // is already set is never overwritten here, so whichever writer sets it first decides
            // the value.
            if (compositionSource.value === androidx.constraintlayout.compose.CompositionSource.Unknown) compositionSource.value =
                androidx.constraintlayout.compose.CompositionSource.Content
            // Clears the shared scope before any references are created. Without this, each
            // recomposition would add to the references and constraints left by the previous pass
            // instead of starting from zero.
            scope.reset()
            val layoutScope: androidx.constraintlayout.compose.ConstraintLayoutScope = scope
            // Opens a replace group that is closed by endReplaceGroup after the bottom button.
            // Everything emitted between the two calls sits in that group. Adding or removing
            // children must stay inside it, or the composer's group structure no longer balances.
            composer.startReplaceGroup(-810351267)
            androidx.compose.runtime.ComposerKt.sourceInformation(
                composer,
                "C249@9374L39,250@9467L25,254@9588L168,269@10214L77,252@9506L1194,286@10803L282,284@10714L7710,467@18468L39,468@18567L25,472@18691L174,487@19332L79,470@18606L1215:SecondCenterPad.kt#46ghye"
            )
            // createRefs returns a destructurable holder. The first three components are used:
            // starter anchors the centre row, starter2 the top button and starter3 the bottom
            // button. Constraints attach through constrainAs further down.
            val constraintIds: ConstraintLayoutScope.ConstrainedLayoutReferences =
                layoutScope.createRefs()
            val starter: ConstrainedLayoutReference =
                constraintIds.component1()
            val starter2: ConstrainedLayoutReference =
                constraintIds.component2()
            val starter3: ConstrainedLayoutReference =
                constraintIds.component3()

            // Each remember block reads the next slot in order through rememberedValue. The number
            // and order of these blocks must stay the same across recompositions, or a slot would
            // hand back a value of the wrong type and the casts below would fail.
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636420097,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // The top button's interaction source is created only when its slot is empty, that is
            // on first composition, and the same instance is returned afterwards. Press tracking
            // therefore keeps working across recompositions.
            var rememberedSource = composer.rememberedValue()
            if (rememberedSource === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(
                    androidx.compose.foundation.interaction.MutableInteractionSource().also {
                        rememberedSource = it
                    })
            }
            val source =
                rememberedSource as androidx.compose.foundation.interaction.MutableInteractionSource
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Turns the source's press interactions into a State<Boolean>. Reading it here makes
            // this body recompose when a press starts or ends, and that recomposition recomputes
            // the border colour below.
            val collectIsPressedAsState: State<Boolean> =
                androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(
                    source,
                    composer,
                    6
                )
            val modifier2: Modifier = androidx.compose.ui.Modifier
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636427074,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Pins the top button to the parent's top edge and centres it horizontally. The lambda
            // captures nothing, so it is built once and reused from its slot without any key.
            var rememberedTopConstraints = composer.rememberedValue()
            if (rememberedTopConstraints === androidx.compose.runtime.Composer.Companion.Empty) {
                val value: (androidx.constraintlayout.compose.ConstrainScope) -> Unit = {
                    it.top.linkTo(it.parent.top)
                    it.centerHorizontallyTo(it.parent)
                }
                rememberedTopConstraints = value
                composer.updateRememberedValue(value)
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Binds the top button's modifier chain to starter2 with the remembered constraints.
            // It must be the first element of the chain, ahead of the padding, size and border
            // applied to it next.
            val modifier =
                layoutScope.constrainAs(modifier2, starter2, rememberedTopConstraints as (androidx.constraintlayout.compose.ConstrainScope) -> Unit)
            // Sets only the top inset, 12dp, via padding(start, top, end, bottom). The button
            // therefore sits 12dp below the parent's top edge and keeps no gap on its other sides.
            val modifier3: Modifier = androidx.compose.foundation.layout.PaddingKt.`padding_qDBjuR0$default`(
                modifier,
                0.0f,
                androidx.compose.ui.unit.Dp.constructor_impl(12.0f),
                0.0f,
                0.0f,
                13,
                null
            )
            // Both dimensions are read from the shared chevronW and chevronH states through
            // SecondCenterPadKt helpers. A change to either state flows into the size of the top
            // button and also of the bottom one.
            val chevronWidth: Float = SecondCenterPadKt.chevronWidth(chevronW)
            val chevronHeight: Float = SecondCenterPadKt.chevronHeight(chevronH)
            val modifier4: Modifier = androidx.compose.foundation.layout.SizeKt.size_VpY3zN4(
                modifier3,
                chevronWidth,
                chevronHeight
            )
            // The border colour is chosen from the pressedBorder1 result for this button's press
            // state together with the theme background colour, and it is recomputed on each
            // recomposition that the press state triggers.
            val btnBorder: Long = SecondCenterPadKt.getBtnBorder(
                SecondCenterPadKt.pressedBorder1(
                    collectIsPressedAsState
                ), SecondCenterPadKt.themeColors(themeColors).bgColor
            )
            // Draws a 2dp border in the chosen colour on a shape with 16dp corner radius. The
            // border is applied after size, so it lies inside the chevron-sized box and does not
            // enlarge it.
            val modifier5: Modifier = androidx.compose.foundation.BorderKt.border_xT4_qwU(
                modifier4,
                androidx.compose.ui.unit.Dp.constructor_impl(2.0f),
                btnBorder,
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        16.0f
                    )
                )
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636447015,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // The click wrapper is rebuilt only when the composer reports a different onTap than
            // the one stored last time, or on first composition. Otherwise the stored
            // SecondCenterPadTopTap instance is reused, which keeps the clickable modifier stable
            // between passes.
            val topTapChanged = composer.changed(onTap)
            var rememberedTopTap = composer.rememberedValue()
            if (topTapChanged || rememberedTopTap === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(SecondCenterPadTopTap(onTap).also {
                    rememberedTopTap = it
                })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // The click handler is bound to the remembered source, so presses on this button feed
            // the same State that colours its border. The indication argument is null, so the
            // press feedback here is the border colour change rather than a ripple.
            val clickable: Modifier = androidx.compose.foundation.ClickableKt.`clickable_O2vRcR0$default`(
                modifier5,
                source,
                null,
                false,
                null,
                null,
                rememberedTopTap as () -> Unit,
                28,
                null
            )
            // Opens a Box with centred content for the top button. What follows is the Box and
            // Layout setup written out in full: measure policy, composite key, locals, then node
            // creation.
            val center: Alignment = androidx.compose.ui.Alignment.Companion.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            // Box measure policy for centred content without propagating minimum constraints. The
            // library may return a cached instance for this alignment and flag.
            val materializeModifier: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(center, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            // Folds the current composite key into an Int and stores it on the node below, so
            // state saved for this node can be matched to this position in the tree.
            val current: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap: CompositionLocalMap =
                composer.currentCompositionLocalMap
            // Resolves any composed elements of the clickable chain against this composition
            // before the chain is attached to the node.
            val materializeModifier2: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable)
            val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function0: () -> ComposeUiNode = companion.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            // Guards node creation by failing through invalidApplier if the applier check does not
            // pass.
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            // Starts a reusable node. On first insertion a new layout node comes from
            // ComposeUiNode.Constructor; on later passes the existing node is reused. The matching
            // endNode must follow once the Box children have been emitted.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function0)
            } else {
                composer.useNode()
            }
            // The Updater set calls apply a property only on insertion or when the stored value
            // differs from the new one. Recompositions that produce equal values therefore leave
            // the node untouched.
            val constructor: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor,
                materializeModifier,
                companion.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor,
                currentCompositionLocalMap,
                companion.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor, current, companion.SetCompositeKeyHash)
            // Runs the node assertion the library attaches for deactivated nodes. It is part of
            // the standard node setup sequence and should keep its place in it.
            Updater.reconcile_impl(
                constructor,
                companion.ApplyOnDeactivatedNodeAssertion
            )
            // The resolved modifier chain is set last in the sequence, after the measure policy,
            // locals and key, matching the order the other nodes in this body use.
            Updater.set_impl_2(
                constructor,
                materializeModifier2,
                companion.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scope2: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                88891130,
                "C278@10532L52,274@10377L309:SecondCenterPad.kt#46ghye"
            )
            // The chevron is stretched to the button's height and rotated 90 degrees. The left,
            // top, right and bottom buttons share one drawable with rotations of 0, 90, 180 and
            // 270 degrees.
            val rotate: Modifier = androidx.compose.ui.draw.RotateKt.rotate(
                androidx.compose.foundation.layout.SizeKt.`fillMaxHeight$default`(
                    androidx.compose.ui.Modifier,
                    0.0f,
                    1,
                    null
                ),
                90.0f
            )
            // Loads the shared chevron drawable used by all four direction buttons.
            val color: Painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.second_pad_chevrone,
                composer,
                0
            )
            // Draws the chevron tinted with the stroke grey from ColorKt. The tint does not react
            // to press state; only the border colour does.
            androidx.compose.material3.IconKt.Icon_ww6aTOc_2(
                color,
                "",
                rotate,
                ColorKt.getStrokeGray(),
                composer,
                Painter.`$stable` or 432,
                0
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Closes the top button's Box node. The marker ends around it balance, in reverse
            // order, the markers opened for Box, Layout and ReusableComposeNode.
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val modifier6: Modifier = androidx.compose.ui.Modifier
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636466068,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Centres the row on the parent in both axes. Like the top constraints it captures
            // nothing, so it is created once and reused.
            var rememberedRowConstraints = composer.rememberedValue()
            if (rememberedRowConstraints === androidx.compose.runtime.Composer.Companion.Empty) {
                val value: (androidx.constraintlayout.compose.ConstrainScope) -> Unit = {
                    it.centerTo(it.parent)
                }
                rememberedRowConstraints = value

                composer.updateRememberedValue(rememberedRowConstraints)
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // The row fills 31% of the height ConstraintLayout gives it. Example: a 400dp tall pad
            // gives a row 124dp high, centred between the top and bottom buttons.
            val fillMaxSize: Modifier = androidx.compose.foundation.layout.SizeKt.fillMaxHeight(
                layoutScope.constrainAs(
                    modifier6,
                    starter,
                    rememberedRowConstraints as (androidx.constraintlayout.compose.ConstrainScope) -> Unit
                ), 0.31f
            )
            val centerVertically: Alignment.Vertical =
                androidx.compose.ui.Alignment.Companion.CenterVertically
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                844473419,
                "CC(Row)N(modifier,horizontalArrangement,verticalAlignment,content)99@5125L58,100@5188L131:Row.kt#2w3rfo"
            )
            // Row measure policy: children packed from the start edge and vertically centred
            // within the row's height.
            val rowMeasurePolicy: MeasurePolicy = androidx.compose.foundation.layout.RowKt
                .rowMeasurePolicy(
                    androidx.compose.foundation.layout.Arrangement.Start,
                    centerVertically,
                    composer,
                    48,
                )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current2: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap2: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier3: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize)
            val companion2: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function02: () -> ComposeUiNode = companion2.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            // Opens the row node. It stays open across the left, middle and right buttons and is
            // closed only after the right button's Box.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function02)
            } else {
                composer.useNode()
            }
            val constructor2: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor2,
                rowMeasurePolicy,
                companion2.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor2,
                currentCompositionLocalMap2,
                companion2.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor2, current2, companion2.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor2,
                companion2.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor2,
                materializeModifier3,
                companion2.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1456264949,
                "C101@5233L9:Row.kt#2w3rfo"
            )
            val scope3: androidx.compose.foundation.layout.RowScopeInstance =
                androidx.compose.foundation.layout.RowScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1639374619,
                "C297@11252L39,298@11351L25,316@12058L230,322@12353L87,300@11394L1429,335@12841L4152,432@17040L39,433@17141L25,451@17868L88,435@17184L1226:SecondCenterPad.kt#46ghye"
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -85670531,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Separate remembered interaction source for the left button, so its press state is
            // independent of the other buttons.
            var rememberedSource2 = composer.rememberedValue()
            if (rememberedSource2 === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(
                    androidx.compose.foundation.interaction.MutableInteractionSource()
                        .also {
                            rememberedSource2 = it
                        })
            }
            val source2 =
                rememberedSource2 as androidx.compose.foundation.interaction.MutableInteractionSource
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val collectIsPressedAsState2: State<Boolean> =
                androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(
                    source2,
                    composer,
                    6
                )
            // Weight 1 gives the left button a share of the row width, and aspectRatio 1 then
            // makes it square. Example: row width 290dp with weights 1, 0.9 and 1 gives about
            // 100dp, 90dp and 100dp; the left button becomes 100 by 100dp when the 124dp row
            // height allows.
            val aspectRatio2: Modifier = androidx.compose.foundation.layout.AspectRatioKt
                .`aspectRatio$default`(
                    androidx.compose.foundation.layout.RowScope.`weight$default`(
                        scope3,
                        androidx.compose.ui.Modifier,
                        1.0f,
                        false,
                        2,
                        null
                    ), 1.0f, false, 2, null
                )
            // Adds 12dp horizontally and 12dp vertically inside the square, after the aspect ratio
            // is applied. Example: a 100dp square leaves a 76 by 76dp area for the border and
            // chevron.
            val padding2: Modifier = androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(
                aspectRatio2,
                androidx.compose.ui.unit.Dp.constructor_impl(12.0f),
                androidx.compose.ui.unit.Dp.constructor_impl(12.0f)
            )
            // Same border rule as the top button, driven by pressedBorder2 and the left button's
            // own press state.
            val btnBorder2: Long = SecondCenterPadKt.getBtnBorder(
                SecondCenterPadKt.pressedBorder2(
                    collectIsPressedAsState2
                ), SecondCenterPadKt.themeColors(themeColors).bgColor
            )
            val modifier7: Modifier = androidx.compose.foundation.BorderKt.border_xT4_qwU(
                padding2,
                androidx.compose.ui.unit.Dp.constructor_impl(2.0f),
                btnBorder2,
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        16.0f
                    )
                )
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -85644548,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // The positioning callback is rebuilt only when density changes, or on first
            // composition. It is given density plus the same chevronW and chevronH states that
            // size the top and bottom buttons. Those states are stable holders, so they are not
            // keys and a change in their values does not rebuild the callback.
            val densityChanged = composer.changed(density)
            var rememberedMeasure = composer.rememberedValue()
            if (densityChanged || rememberedMeasure === androidx.compose.runtime.Composer.Companion.Empty) {

                composer.updateRememberedValue(
                    SecondCenterPadMeasure(
                        density,
                        chevronW,
                        chevronH
                    ).also {
                        rememberedMeasure = it
                    })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)

            // onGloballyPositioned invokes the remembered callback with this button's
            // LayoutCoordinates after layout. Because it sits after the padding and border, the
            // coordinates are those of the bordered area inside the 12dp inset.
            val onGloballyPositioned: Modifier =
                androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(
                    modifier7,
                    rememberedMeasure as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit
                )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -85635251,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Left click wrapper, rebuilt only when onTap changes, the same rule the top button
            // follows.
            val leftTapChanged = composer.changed(onTap)
            var rememberedLeftTap = composer.rememberedValue()
            if (leftTapChanged || rememberedLeftTap === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(SecondCenterPadLeftTap(onTap).also {
                    rememberedLeftTap = it
                })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Clickable placed after the positioning callback, so the click area and the reported
            // coordinates cover the same bordered region.
            val clickable7: Modifier = androidx.compose.foundation.ClickableKt.`clickable_O2vRcR0$default`(
                onGloballyPositioned,
                source2,
                null,
                false,
                null,
                null,
                rememberedLeftTap as () -> Unit,
                28,
                null
            )
            val center7: Alignment = androidx.compose.ui.Alignment.Companion.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            val materializeModifier4: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(center7, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current3: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap3: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier5: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable7)
            val companion3: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function03: () -> ComposeUiNode = companion3.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function03)
            } else {
                composer.useNode()
            }
            val constructor7: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor7,
                materializeModifier4,
                companion3.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor7,
                currentCompositionLocalMap3,
                companion3.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor7, current3, companion3.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor7,
                companion3.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor7,
                materializeModifier5,
                companion3.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scope4: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -224596152,
                "C329@12639L52,327@12538L267:SecondCenterPad.kt#46ghye"
            )
            // The left chevron uses the drawable unrotated and fills the button's height.
            val iconModifier4: Modifier = androidx.compose.foundation.layout.SizeKt.`fillMaxHeight$default`(
                androidx.compose.ui.Modifier,
                0.0f,
                1,
                null
            )
            val color4: Painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.second_pad_chevrone,
                composer,
                0
            )
            androidx.compose.material3.IconKt.Icon_ww6aTOc_2(
                color4,
                "",
                iconModifier4,
                ColorKt.getStrokeGray(),
                composer,
                Painter.`$stable` or 432,
                0
            )
            // Closes the left button: two content markers, its node and the Box and Layout
            // markers, in reverse order of opening.
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // The middle cell takes 90% of the row height and a 0.9 weight of the width. Example:
            // in a 124dp by 290dp row it gets about 111.6dp height and 90dp width, slightly
            // narrower than the side buttons.
            val middleWeight: Modifier = androidx.compose.foundation.layout.RowScope.`weight$default`(
                scope3,
                androidx.compose.foundation.layout.SizeKt.fillMaxHeight(
                    androidx.compose.ui.Modifier,
                    0.9f
                ),
                0.9f,
                false,
                2,
                null
            )
            val centerMiddle: Alignment = androidx.compose.ui.Alignment.Companion.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            // Centred Box measure policy for the middle cell, which holds the OK button.
            val middleMeasurePolicy: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(centerMiddle, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val currentMiddle: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMapMiddle: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifierMiddle: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, middleWeight)
            val companionMiddle: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function0Middle: () -> ComposeUiNode = companionMiddle.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function0Middle)
            } else {
                composer.useNode()
            }
            val constructorMiddle: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructorMiddle,
                middleMeasurePolicy,
                companionMiddle.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructorMiddle,
                currentCompositionLocalMapMiddle,
                companionMiddle.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructorMiddle, currentMiddle, companionMiddle.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructorMiddle,
                companionMiddle.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructorMiddle,
                materializeModifierMiddle,
                companionMiddle.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scopeMiddle: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -231108283,
                "C341@13090L39,342@13185L25,405@15772L93,373@14221L2754:SecondCenterPad.kt#46ghye"
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -7458208,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // The OK button's interaction source; its press state decides all four colours and the
            // shadow offset below.
            var rememberedSource3 = composer.rememberedValue()
            if (rememberedSource3 === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(
                    androidx.compose.foundation.interaction.MutableInteractionSource()
                        .also {
                            rememberedSource3 = it
                        })
            }
            val source3 =
                rememberedSource3 as androidx.compose.foundation.interaction.MutableInteractionSource
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val collectIsPressedAsState3: State<Boolean> =
                androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(
                    source3,
                    composer,
                    6
                )
            // DpOffset packed as x in the high 32 bits and y in the low 32 bits
            val pressedOffset: Long =
                if (!SecondCenterPadKt.pressed3(collectIsPressedAsState3)) {
                    // Not pressed: both offsets are -1dp. floatToRawIntBits(-1f) is 0xBF800000;
                    // the low half is masked with 0xffffffff because toLong sign-extends negative
                    // ints, and the high half drops its extension under shl 32, giving
                    // 0xBF800000BF800000.
                    val offsetX: Float = androidx.compose.ui.unit.Dp.constructor_impl(-1.0f)
                    val offsetY: Float = androidx.compose.ui.unit.Dp.constructor_impl(-1.0f)
                    androidx.compose.ui.unit.DpOffset.constructor_impl(
                        (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 0xffffffffL) or
                            (java.lang.Float.floatToRawIntBits(offsetX).toLong() shl 32)
                    )
                } else {
                    // Pressed: both offsets are 0dp, whose raw bits are zero, so the packed value
                    // is 0.
                    val offsetX: Float = androidx.compose.ui.unit.Dp.constructor_impl(0.0f)
                    val offsetY: Float = androidx.compose.ui.unit.Dp.constructor_impl(0.0f)
                    androidx.compose.ui.unit.DpOffset.constructor_impl(
                        (java.lang.Float.floatToRawIntBits(offsetY).toLong() and 0xffffffffL) or
                            (java.lang.Float.floatToRawIntBits(offsetX).toLong() shl 32)
                    )
                }
            // The outer shadow is black at rest and turns to the theme background while pressed,
            // which blends it into the fill.
            val shadowColor: Long =
                if (!SecondCenterPadKt.pressed3(collectIsPressedAsState3)) androidx.compose.ui.graphics.Color.Companion.getBlack_0d7_KjU()
                else SecondCenterPadKt.themeColors(themeColors).bgColor
            // The fill swaps the other way: theme background at rest, black while pressed.
            val backgroundColor: Long =
                if (!SecondCenterPadKt.pressed3(collectIsPressedAsState3)) SecondCenterPadKt.themeColors(themeColors).bgColor
                else androidx.compose.ui.graphics.Color.Companion.getBlack_0d7_KjU()
            // At rest the inner highlight uses a colour from ColorKt; while pressed it becomes
            // transparent, which removes that layer.
            val innerShadowColor: Long =
                if (!SecondCenterPadKt.pressed3(collectIsPressedAsState3)) ColorKt.getWhiteSecondCenterInnerShadow()
                else androidx.compose.ui.graphics.Color.Companion.getTransparent_0d7_KjU()
            // The OK label colour comes from the theme's indicationColor at rest and becomes white
            // while pressed.
            val indicationColor3: Long =
                if (!SecondCenterPadKt.pressed3(collectIsPressedAsState3)) SecondCenterPadKt.themeColors(themeColors).indicationColor
                else androidx.compose.ui.graphics.Color.Companion.getWhite_0d7_KjU()

            // Fills the middle cell and casts a 4dp elevation shadow on a 20dp-radius shape, using
            // shadowColor for both the ambient and the spot colour. It is the first element, so
            // the shadow follows the outer bounds.
            val pressed3: Modifier = androidx.compose.ui.draw.ShadowKt.`shadow_s4CzXII$default`(
                androidx.compose.foundation.layout.SizeKt.`fillMaxSize$default`(
                    androidx.compose.ui.Modifier,
                    0.0f,
                    1,
                    null
                ),
                androidx.compose.ui.unit.Dp.constructor_impl(4.0f),
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        20.0f
                    )
                ),
                false,
                shadowColor,
                shadowColor,
                4,
                null
            )
            val cornerShape: RoundedCornerShape =
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        20.0f
                    )
                )
            val twoDp: Float =
                androidx.compose.ui.unit.Dp.constructor_impl(
                    2.0f
                )
            val fourDp: Float =
                androidx.compose.ui.unit.Dp.constructor_impl(
                    4.0f
                )
            val sevenDp: Float =
                androidx.compose.ui.unit.Dp.constructor_impl(
                    7.0f
                )
            // First inner shadow layer, applied with the same 20dp shape, innerShadowColor and the
            // 7dp, 4dp and 2dp values.
            val innerShadow3: Modifier = ExtensionsKt.`innerShadow_ymrBvOg$default`(
                pressed3,
                cornerShape,
                innerShadowColor,
                sevenDp,
                fourDp,
                twoDp,
                0.0f,
                32,
                null
            )

            val innerShape: RoundedCornerShape =
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        20.0f
                    )
                )
            // Unpacks the two Dp components from the pressed offset. At rest both are -1dp; while
            // pressed both are 0dp.
            val offsetX: Float =
                androidx.compose.ui.unit.DpOffset.getX_D9Ej5fM(pressedOffset)
            val offsetY: Float =
                androidx.compose.ui.unit.DpOffset.getY_D9Ej5fM(pressedOffset)
            val fourDp2: Float =
                androidx.compose.ui.unit.Dp.constructor_impl(
                    4.0f
                )
            // Second inner shadow layer, in shadowColor with 4dp and the unpacked offsets. The x
            // and y values are equal in both press states, so passing them in either order gives
            // the same result.
            val innerShadow4: Modifier =
                ExtensionsKt.`innerShadow_ymrBvOg$default`(
                    innerShadow3,
                    innerShape,
                    shadowColor,
                    fourDp2,
                    offsetY,
                    offsetX,
                    0.0f,
                    32,
                    null
                )
            val clip2: RoundedCornerShape =
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        20.0f
                    )
                )
            // A vertical gradient between two copies of the same colour, so it paints one solid
            // fill in backgroundColor.
            val verticalGradient: androidx.compose.ui.graphics.Brush =
                androidx.compose.ui.graphics.Brush.Companion.`verticalGradient_8A_3gB4$default`(
                    androidx.compose.ui.graphics.Brush.Companion,
                    listOf(
                        androidx.compose.ui.graphics.Color.box_impl(backgroundColor),
                        androidx.compose.ui.graphics.Color.box_impl(backgroundColor)
                    ),
                    0.0f,
                    0.0f,
                    0,
                    14,
                    null
                )
            // The clip sits after the shadows and before the background. The fill is therefore
            // drawn with 20dp rounded corners, while the shadow and inner shadow layers earlier in
            // the chain are not cut by this clip.
            val background: Modifier =
                androidx.compose.foundation.BackgroundKt.`background$default`(
                    androidx.compose.ui.draw.ClipKt.clip(
                        innerShadow4,
                        clip2
                    ), verticalGradient, null, 0.0f, 6, null
                )

            // Applies a uniform padding of 0dp to all sides, so the clickable area matches the
            // clipped background.
            val modifier8: Modifier = androidx.compose.foundation.layout.PaddingKt.padding(
                background,
                androidx.compose.foundation.layout.PaddingKt.PaddingValues_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        0.0f
                    )
                )
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -7372330,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // OK click wrapper, rebuilt only when onTap changes.
            val okTapChanged = composer.changed(onTap)
            var rememberedOkTap = composer.rememberedValue()
            if (okTapChanged || rememberedOkTap === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(SecondCenterPadOkTap(onTap).also {
                    rememberedOkTap = it
                })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Binds OK clicks to source3, the source whose press state drives the colour swaps
            // above. No indication is passed, so the colour swap is the press feedback.
            val clickable8: Modifier = androidx.compose.foundation.ClickableKt.`clickable_O2vRcR0$default`(
                modifier8,
                source3,
                null,
                false,
                null,
                null,
                rememberedOkTap as () -> Unit,
                28,
                null
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            // The OK button's Box aligns its child top-start; the child Column fills it and
            // centres the label itself.
            val topStart2: Alignment = androidx.compose.ui.Alignment.Companion.TopStart
            val materializeModifier6: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(topStart2, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current4: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap4: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier7: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable8)
            val companion4: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function04: () -> ComposeUiNode = companion4.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function04)
            } else {
                composer.useNode()
            }
            val constructor3: Composer =
                Updater.constructor_impl(composer)
            Updater.set_impl_2(
                constructor3,
                materializeModifier6,
                companion4.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor3,
                currentCompositionLocalMap4,
                companion4.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor3, current4, companion4.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor3,
                companion4.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor3,
                materializeModifier7,
                companion4.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scope5: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                256124865,
                "C409@15914L1039:SecondCenterPad.kt#46ghye"
            )
            // The Column fills the whole OK box, so its centred arrangement and alignment put the
            // label in the middle of the button.
            val fillMaxSize3: Modifier = androidx.compose.foundation.layout.SizeKt.`fillMaxSize$default`(
                androidx.compose.ui.Modifier,
                0.0f,
                1,
                null
            )
            val centerHorizontally3: Alignment.Horizontal =
                androidx.compose.ui.Alignment.Companion.CenterHorizontally
            val center4: Arrangement.Vertical =
                androidx.compose.foundation.layout.Arrangement.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1341605231,
                "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo"
            )
            // Column measure policy: children centred vertically and horizontally.
            val columnMeasurePolicy: MeasurePolicy =
                androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                    center4,
                    centerHorizontally3,
                    composer,
                    54
                )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current5: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap5: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier8: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxSize3)
            val companion5: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function05: () -> ComposeUiNode = companion5.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function05)
            } else {
                composer.useNode()
            }
            val constructor4: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor4,
                columnMeasurePolicy,
                companion5.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor4,
                currentCompositionLocalMap5,
                companion5.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor4, current5, companion5.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor4,
                companion5.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor4,
                materializeModifier8,
                companion5.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                2093002350,
                "C89@4557L9:Column.kt#2w3rfo"
            )
            val scope6: androidx.compose.foundation.layout.ColumnScopeInstance =
                androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                112459557,
                "C414@16190L737:SecondCenterPad.kt#46ghye"
            )
            // The label wraps its content, so the Column's centring decides where it sits.
            val wrapContentSize: Modifier =
                androidx.compose.foundation.layout.SizeKt.`wrapContentSize$default`(
                    androidx.compose.ui.Modifier,
                    null,
                    false,
                    3,
                    null
                )
            // Builds a FontFamily from the single sf_pro font resource for the label.
            val fontFamily8: androidx.compose.ui.text.font.FontFamily =
                androidx.compose.ui.text.font.FontKt.toFontFamily(
                    androidx.compose.ui.text.font.FontKt.`Font_YpTlLL0$default`(
                        tv.remote.control.universal.smart.plus.roku.firestick.cast.R.font.sf_pro,
                        null,
                        0,
                        0,
                        14,
                        null
                    )
                )
            // Draws the OK label at 18sp and weight 700, centred, in indicationColor3 so its
            // colour follows the press state. The style copies TextStyle.Default with
            // PlatformTextStyle(false), which turns off Android font padding so the text centres
            // on its glyph box.
            androidx.compose.material3.TextKt.Text_Nvy7gAk(
                "OK",
                wrapContentSize,
                indicationColor3,
                null,
                androidx.compose.ui.unit.TextUnitKt.getSp(18),
                null,
                androidx.compose.ui.text.font.FontWeight.Companion.W700,
                fontFamily8,
                0L,
                null,
                androidx.compose.ui.text.style.TextAlign.box_impl(androidx.compose.ui.text.style.TextAlign.Companion.getCenter_e0LSkKk()),
                0L,
                0,
                false,
                0,
                0,
                null,
                androidx.compose.ui.text.TextStyle.`copy_p1EtxEg$default`(
                    androidx.compose.ui.text.TextStyle.Default,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0,
                    0,
                    0L,
                    null,
                    androidx.compose.ui.text.PlatformTextStyle(false),
                    null,
                    0,
                    0,
                    null,
                    16252927,
                    null
                ),
                composer,
                1597494,
                0,
                129832
            )
            // Closing sequence for the OK cell. The markers and endNode calls unwind the Column,
            // then the top-start Box, then the middle Box, each in reverse order of opening.
            // Adding a wrapper inside this cell means adding its matching end here in the right
            // place.
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Closes the OK button's top-start Box node.
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Closes the middle cell's Box node; the row is still open for the right button.
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -85485315,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Remembered interaction source for the right button, independent of the other four.
            var rememberedSource4 = composer.rememberedValue()
            if (rememberedSource4 === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(
                    androidx.compose.foundation.interaction.MutableInteractionSource()
                        .also {
                            rememberedSource4 = it
                        })
            }
            val source4 =
                rememberedSource4 as androidx.compose.foundation.interaction.MutableInteractionSource
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val collectIsPressedAsState4: State<Boolean> =
                androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(
                    source4,
                    composer,
                    6
                )
            // Same weight 1 and square aspect as the left button, so the two side buttons keep
            // equal size.
            val aspectRatio3: Modifier = androidx.compose.foundation.layout.AspectRatioKt
                .`aspectRatio$default`(
                    androidx.compose.foundation.layout.RowScope.`weight$default`(
                        scope3,
                        androidx.compose.ui.Modifier,
                        1.0f,
                        false,
                        2,
                        null
                    ), 1.0f, false, 2, null
                )
            val padding3: Modifier = androidx.compose.foundation.layout.PaddingKt.padding_VpY3zN4(
                aspectRatio3,
                androidx.compose.ui.unit.Dp.constructor_impl(12.0f),
                androidx.compose.ui.unit.Dp.constructor_impl(12.0f)
            )
            // Right button border, driven by pressedBorder3 on its own press state.
            val btnBorder4: Long = SecondCenterPadKt.getBtnBorder(
                SecondCenterPadKt.pressedBorder3(
                    collectIsPressedAsState4
                ), SecondCenterPadKt.themeColors(themeColors).bgColor
            )
            val modifier9: Modifier = androidx.compose.foundation.BorderKt.border_xT4_qwU(
                padding3,
                androidx.compose.ui.unit.Dp.constructor_impl(2.0f),
                btnBorder4,
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(
                        16.0f
                    )
                )
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -85458770,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Right click wrapper, rebuilt only when onTap changes.
            val rightTapChanged = composer.changed(onTap)
            var rememberedRightTap = composer.rememberedValue()
            if (rightTapChanged || rememberedRightTap === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(SecondCenterPadRightTap(onTap).also {
                    rememberedRightTap = it
                })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val clickable9: Modifier = androidx.compose.foundation.ClickableKt.`clickable_O2vRcR0$default`(
                modifier9,
                source4,
                null,
                false,
                null,
                null,
                rememberedRightTap as () -> Unit,
                28,
                null
            )
            val center5: Alignment = androidx.compose.ui.Alignment.Companion.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            val materializeModifier9: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(center5, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current6: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap6: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier10: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable9)
            val companion6: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function06: () -> ComposeUiNode = companion6.Constructor

            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function06)
            } else {
                composer.useNode()
            }
            val constructor5: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor5,
                materializeModifier9,
                companion6.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor5,
                currentCompositionLocalMap6,
                companion6.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor5, current6, companion6.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor5,
                companion6.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor5,
                materializeModifier10,
                companion6.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scope7: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1055029799,
                "C460@18226L52,456@18054L338:SecondCenterPad.kt#46ghye"
            )
            // The right chevron is the shared drawable turned 180 degrees, mirroring the unrotated
            // left one.
            val rotate3: Modifier = androidx.compose.ui.draw.RotateKt.rotate(
                androidx.compose.foundation.layout.SizeKt.`fillMaxHeight$default`(
                    androidx.compose.ui.Modifier,
                    0.0f,
                    1,
                    null
                ),
                180.0f
            )
            val color6: Painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.second_pad_chevrone,
                composer,
                0
            )
            androidx.compose.material3.IconKt.Icon_ww6aTOc_2(
                color6,
                "",
                rotate3,
                ColorKt.getStrokeGray(),
                composer,
                Painter.`$stable` or 432,
                0
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Closes the row node opened for the centre row; after this the remaining content is
            // the bottom button.
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636711105,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Remembered interaction source for the bottom button, the fifth and last slot of this
            // kind.
            var rememberedSource5 = composer.rememberedValue()
            if (rememberedSource5 === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(
                    androidx.compose.foundation.interaction.MutableInteractionSource().also {
                        rememberedSource5 = it
                    })
            }
            val source5 =
                rememberedSource5 as androidx.compose.foundation.interaction.MutableInteractionSource
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val collectIsPressedAsState5: State<Boolean> =
                androidx.compose.foundation.interaction.PressInteractionKt.collectIsPressedAsState(
                    source5,
                    composer,
                    6
                )
            val modifier10: Modifier = androidx.compose.ui.Modifier
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636718376,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Pins the bottom button to the parent's bottom edge and centres it horizontally;
            // built once without keys, like the top constraints.
            var rememberedBottomConstraints = composer.rememberedValue()
            if (rememberedBottomConstraints === androidx.compose.runtime.Composer.Companion.Empty) {
                val value2: (androidx.constraintlayout.compose.ConstrainScope) -> Unit = {
                    it.bottom.linkTo(it.parent.bottom)
                    it.centerHorizontallyTo(it.parent)
                }
                rememberedBottomConstraints = value2

                composer.updateRememberedValue(value2)
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)

            // Same chain as the top button but inlined: constrainAs on starter3 first, then only a
            // 12dp bottom inset, then the chevron size from the shared states, then a 2dp border
            // with 16dp corners whose colour comes from pressedBorder4.
            val modifier11: Modifier = androidx.compose.foundation.BorderKt.border_xT4_qwU(
                androidx.compose.foundation.layout.SizeKt.size_VpY3zN4(
                    androidx.compose.foundation.layout.PaddingKt.`padding_qDBjuR0$default`(
                        layoutScope.constrainAs(
                            modifier10,
                            starter3,
                            rememberedBottomConstraints as (androidx.constraintlayout.compose.ConstrainScope) -> Unit
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        androidx.compose.ui.unit.Dp.constructor_impl(12.0f),
                        7,
                        null
                    ),
                    SecondCenterPadKt.chevronWidth(chevronW),
                    SecondCenterPadKt.chevronHeight(chevronH)
                ),
                androidx.compose.ui.unit.Dp.constructor_impl(2.0f),
                SecondCenterPadKt.getBtnBorder(
                    SecondCenterPadKt.pressedBorder4(
                        collectIsPressedAsState5
                    ), SecondCenterPadKt.themeColors(themeColors).bgColor
                ),
                androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                    androidx.compose.ui.unit.Dp.constructor_impl(16.0f)
                )
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1636738793,
                "CC(remember):SecondCenterPad.kt#9igjgp"
            )
            // Bottom click wrapper, rebuilt only when onTap changes.
            val bottomTapChanged = composer.changed(onTap)
            var rememberedBottomTap = composer.rememberedValue()
            if (bottomTapChanged || rememberedBottomTap === androidx.compose.runtime.Composer.Companion.Empty) {
                composer.updateRememberedValue(SecondCenterPadBottomTap(onTap).also {
                    rememberedBottomTap = it
                })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            val clickable10: Modifier = androidx.compose.foundation.ClickableKt.`clickable_O2vRcR0$default`(
                modifier11,
                source5,
                null,
                false,
                null,
                null,
                rememberedBottomTap as () -> Unit,
                28,
                null
            )
            val center6: Alignment = androidx.compose.ui.Alignment.Companion.Center
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1042775818,
                "CC(Box)N(modifier,contentAlignment,propagateMinConstraints,content)71@3424L131:Box.kt#2w3rfo"
            )
            val materializeModifier11: MeasurePolicy =
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(center6, false)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1159599143,
                "CC(Layout)N(content,modifier,measurePolicy)81@3355L27,84@3521L415:Layout.kt#80mrfh"
            )
            val current7: Int =
                java.lang.Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
            val currentCompositionLocalMap7: CompositionLocalMap =
                composer.currentCompositionLocalMap
            val materializeModifier12: Modifier =
                androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickable10)
            val companion7: ComposeUiNode.Companion = ComposeUiNode.Companion
            val function07: () -> ComposeUiNode = companion7.Constructor
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -553112988,
                "CC(ReusableComposeNode)N(factory,update,content)410@16216L9:Composables.kt#9igjgp"
            )
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function07)
            } else {
                composer.useNode()
            }
            val constructor6: Composer = Updater.constructor_impl(
                composer
            )
            Updater.set_impl_2(
                constructor6,
                materializeModifier11,
                companion7.SetMeasurePolicy
            )
            Updater.set_impl_2(
                constructor6,
                currentCompositionLocalMap7,
                companion7.SetResolvedCompositionLocals
            )
            Updater.set_impl_2(constructor6, current7, companion7.SetCompositeKeyHash)
            Updater.reconcile_impl(
                constructor6,
                companion7.ApplyOnDeactivatedNodeAssertion
            )
            Updater.set_impl_2(
                constructor6,
                materializeModifier12,
                companion7.SetModifier
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                1833054614,
                "C72@3469L9:Box.kt#2w3rfo"
            )
            val scope8: androidx.compose.foundation.layout.BoxScopeInstance =
                androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -2109288368,
                "C496@19653L52,492@19497L310:SecondCenterPad.kt#46ghye"
            )
            // The bottom chevron is the shared drawable turned 270 degrees, the last of the four
            // rotations.
            val rotate7: Modifier = androidx.compose.ui.draw.RotateKt.rotate(
                androidx.compose.foundation.layout.SizeKt.`fillMaxHeight$default`(
                    androidx.compose.ui.Modifier,
                    0.0f,
                    1,
                    null
                ),
                270.0f
            )
            val color7: Painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(
                tv.remote.control.universal.smart.plus.roku.firestick.cast.R.drawable.second_pad_chevrone,
                composer,
                0
            )
            androidx.compose.material3.IconKt.Icon_ww6aTOc_2(
                color7,
                "",
                rotate7,
                ColorKt.getStrokeGray(),
                composer,
                Painter.`$stable` or 432,
                0
            )
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            composer.endNode()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)
            // Closes the replace group opened before createRefs. Every node and marker inside it
            // must already be closed at this point.
            composer.endReplaceGroup()
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerStart(
                composer,
                -1730039667,
                "CC(remember):ConstraintLayout.kt#9igjgp"
            )
            // The side-effect object is rebuilt when the scope or the channel is a different
            // instance, or on first composition. start and end are passed as MutableState holders,
            // so they are not part of the key.
            val changedInstance1 = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedSideEffect = composer.rememberedValue()
            if (changedInstance1 || rememberedSideEffect === androidx.compose.runtime.Composer.Companion.Empty) {

                composer.updateRememberedValue(
                    SecondCenterPadSideEffect(
                        scope,
                        start,
                        end,
                        channel
                    ).also { rememberedSideEffect = it })
            }
            androidx.compose.runtime.ComposerKt.sourceInformationMarkerEnd(composer)

            // SideEffect runs the remembered object after each composition of this body is
            // applied. Its work therefore sees the constraints and references set up during this
            // pass, not during composition itself.
            androidx.compose.runtime.EffectsKt.SideEffect(
                rememberedSideEffect as () -> Unit,
                composer,
                0
            )
            // Ends the trace event opened at the top, only when a trace is being recorded.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd()
            }
        } else {
            // Skips the whole content when nothing changed, keeping the previously emitted nodes
            // and remembered values as they were.
            composer.skipToGroupEnd()
        }
    }
}
