package com.sollano.remotecontroller

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app: the manifest's launcher activity, through the manifest's Application, with native
 * graphics; a first start shows the onboarding in front of the connection screen. The screen goes
 * to target/screenshots/start.png (README: the start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartAppTest {

    @Test
    fun launcherActivityShowsTheFirstScreen() {
        ComposeProbe.pauseFrames()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The launcher entry is an activity-alias; its target is the activity class.
        val info = context.packageManager.getActivityInfo(launch.component!!, 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.targetActivity ?: info.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(type, Intent(launch)).setup().get()
        val probe = ComposeProbe(activity)
        probe.settle(1_000)
        val texts = probe.texts()
        assertTrue(texts.toString(), texts.any { it.contains("Continue") })
        probe.screenshot("start")
    }
}
