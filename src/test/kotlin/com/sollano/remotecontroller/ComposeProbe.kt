package com.sollano.remotecontroller

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adapty.Adapty
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Minimal stand-in for compose ui-test (androidx.compose.ui:ui-test-junit4 is not available
 * from the registry here): walks the Compose semantics tree of an activity and performs clicks.
 */
class ComposeProbe(private val activity: Activity) {

    companion object {
        /**
         * Frames run only as the clock passes each 16 ms vsync; without this an endless animation
         * (a looping Lottie) posts its next frame at the same instant and idling never ends.
         */
        fun pauseFrames() {
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        }

        /**
         * Starts MainActivity as a later start does: the onboarding seen, and the gift offer too unless
         * [gift]; a free user's start-up paywall is closed unless [paywall].
         */
        fun startApp(gift: Boolean = false, paywall: Boolean = false): ActivityController<MainActivity> {
            pauseFrames()
            Application.onboardingShown = true
            if (!gift) Application.disableGiftScreen()
            val shown = Application.isPremiumNeeded && !Application.isPurchased()
            return Robolectric.buildActivity(MainActivity::class.java).setup().also {
                if (shown && !paywall) ComposeProbe(it.get()).apply { waitFor { "Restore purchases" in it }; clickText("Close") }
            }
        }

        /** Ends the activity and runs what it leaves queued: Compose's main dispatcher stalls for the next start if those runnables are dropped. */
        fun end(activity: ActivityController<*>) {
            activity.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * One 16 ms frame of the main looper, then a pending measure and layout, as Compose's own test
     * rule runs when it idles: here layout otherwise runs only when something draws, and a lazy grid
     * composes its items only when it is measured.
     */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        roots().forEach { it.measureAndLayoutForTest() }
    }

    /** Let Choreographer frames, recomposition and animations run. */
    fun settle(millis: Long = 2_000) {
        var t = 0L
        while (t < millis) {
            frame()
            t += 16
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles the main looper while other threads (sockets, IO coroutines) work, until [done] holds. */
    fun waitFor(seconds: Int = 20, done: (List<String>) -> Boolean) {
        val until = System.currentTimeMillis() + seconds * 1000L
        frame()
        while (!done(texts())) {
            if (System.currentTimeMillis() > until) error("timed out; texts=${texts()}; descriptions=${nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }}")
            frame()
            Thread.sleep(20)
        }
        settle(300)
    }

    /** Types [text] into the editable field. */
    fun setText(text: String) {
        val node = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    }

    /** Sends the editable field's IME action (the keyboard's Search key). */
    fun submitText() {
        val node = nodes().first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
        node.config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /** Buys the premium through the remote's keyboard key and its paywall, which then leaves the remote showing. */
    fun buyPremium() {
        clickText("Keyboard")
        waitFor { "$4.99 / week" in it }
        Adapty.nextPurchase = Adapty.StandInPurchase.SUCCESS
        clickText("Continue")
        waitFor { Application.isPurchased() && "Remote Control" in it }
    }

    /** Types [text] on the keyboard route, opened by the remote's keyboard key, and sends it. */
    fun type(text: String) {
        clickText("Keyboard")
        waitFor { nodes().any { n -> n.config.contains(SemanticsProperties.EditableText) } }
        setText(text)
        submitText()
    }

    /** Draws what the activity shows to target/screenshots/[name].png (with native graphics). */
    fun screenshot(name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The haptic feedback constant the activity's Compose view last performed, -1 for none. */
    fun lastHaptic(): Int = shadowOf(roots().first() as View).lastHapticFeedbackPerformed()

    /** Clicks the switch (the first toggleable node). */
    fun clickSwitch() {
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The Compose roots of the activity and of the dialogs it shows (the PIN dialog is a window of its own). */
    private fun roots(): List<ViewRootForTest> {
        fun find(v: View): ViewRootForTest? {
            if (v is ViewRootForTest) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        return windows.mapNotNull(::find).ifEmpty { error("no Compose root view in ${activity.window.decorView}") }
    }

    fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        roots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    fun texts(): List<String> =
        nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The innermost clickable node that holds [text] (or a content description) or has it among its descendants. */
    private fun clickable(text: String): SemanticsNode {
        fun holds(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text) || n.children.any(::holds)
        return nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
            ?: error("no clickable node with '$text'; texts=${texts()}")
    }

    /** Clicks the nearest clickable node that holds [text] or has it among its descendants. */
    fun clickText(text: String) {
        clickable(text).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Drags a finger from the middle of the clickable node holding [text] by (dx, dy) pixels in [steps] moves, a frame apart. */
    fun drag(text: String, dx: Float, dy: Float, steps: Int = 4) {
        // A page that a pager still scrolls to is composed before it is placed.
        waitFor { clickable(text).boundsInRoot.width > 0 }
        val view = roots().first() as View
        val start = clickable(text).boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                start.x + dx * step / steps, start.y + dy * step / steps, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            settle(50)
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..steps).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, steps)
    }

    /** Clicks the clickable [offset] places after the one holding [text] among its siblings (icon-only tabs). */
    fun clickBeside(text: String, offset: Int) {
        val node = clickable(text)
        val row = node.parent!!.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        row[row.indexOfFirst { it.id == node.id } + offset].config[SemanticsActions.OnClick].action!!.invoke()
    }
}
