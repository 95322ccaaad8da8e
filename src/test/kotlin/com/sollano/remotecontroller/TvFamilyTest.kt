package com.sollano.remotecontroller

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.StandInIconBackend
import standin.StandInTv

/**
 * A TV family other than Sony against its stand-in TV, one family a class (each class runs in a JVM
 * of its own, as a new process), on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInNsd::class], qualifiers = "w411dp-h891dp")
abstract class TvFamilyTest(protected val tv: StandInTv) {
    private val icons = StandInIconBackend()
    protected lateinit var activity: ActivityController<MainActivity>

    @Before
    fun startTv() {
        Application.tvDevice = null
        Application.currentDeviceModel = null
        Application.fireTVAuthToken = null
        Application.vizioTVAuthToken = null
        tv.start()
        icons.start()
        System.setProperty("connectsdk.ssdp.address", tv.ip)
        System.setProperty("apps.backend.url", icons.url)
    }

    @After
    fun stopTv() {
        ComposeProbe.end(activity)
        tv.stop()
        icons.stop()
    }

    protected fun connectTo(name: String): ComposeProbe {
        activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity.get())
        probe.waitFor { name in it }
        probe.clickText(name)
        return probe
    }

    /**
     * Pairs with [name] by its PIN: a wrong one first, which the TV refuses, then the right one;
     * checks the family and the token that the TV gave, where the app keeps one.
     */
    protected fun pairedAs(model: DeviceModel, name: String, token: (() -> String?)? = null): ComposeProbe {
        val probe = connectTo(name)
        probe.waitFor { "Enter the PIN shown on your TV" in it }
        probe.setText("0000")
        probe.clickText("OK")
        probe.waitFor { "Enter the PIN shown on your TV" !in it && name in it }
        assertEquals(null, Application.currentDeviceModel)
        probe.clickText(name)
        probe.waitFor { "Enter the PIN shown on your TV" in it }
        probe.setText(tv.pin)
        probe.clickText("OK")
        probe.waitFor { "Remote Control" in it }
        assertEquals(model, Application.currentDeviceModel)
        if (token != null) assertEquals(tv.authToken, token())
        return probe
    }

    /**
     * Opens the Apps tab, taps the card of [name] once the TV's list shows it (a card names its app
     * in its content description), waits until the TV records [launched], and goes back to the remote.
     */
    protected fun launchFromApps(probe: ComposeProbe, name: String, launched: String) {
        probe.clickText("Apps")
        probe.waitFor { probe.nodes().any { n -> name in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        probe.clickText(name)
        probe.waitFor { launched in tv.received }
        probe.clickText("Remote")
        probe.waitFor { "Keyboard" in it }
    }

    /** Opens the connection screen from the remote and taps Disconnect on the connected TV's row. */
    protected fun disconnect(probe: ComposeProbe) {
        probe.clickText("Connect")
        probe.waitFor { "Disconnect" in it }
        probe.clickText("Disconnect")
        probe.waitFor { "Disconnect" !in it }
    }

    /** Opens the touchpad tab (beside Navigation), swipes right, then taps. */
    protected fun swipeAndTap(probe: ComposeProbe) {
        probe.clickBeside("Navigation", 1)
        probe.waitFor { texts -> texts.any { it.startsWith("Swipe to navigate") } }
        val pad = probe.texts().first { it.startsWith("Swipe to navigate") }
        probe.drag(pad, 120f, 0f)
        probe.clickText(pad)
    }
}
