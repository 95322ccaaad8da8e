/*
 * Runs the connection screen against two StandInTv servers on loopback addresses, which StandInNsd
 * and the connectsdk.ssdp.address property list. A StandInIconBackend, whose URL goes into
 * apps.backend.url, serves the app icons. Before each test the Application's connected device is
 * cleared and the servers are started. After each test the activity is ended before the servers
 * stop. The first TV is paired by PIN, and keys, app launches, numpad, touchpad, typed text and
 * the vibration setting are checked against the messages it records in received. The last test
 * shows that the second TV connects as DeviceModel.Default.
 */
package com.sollano.remotecontroller

import android.view.HapticFeedbackConstants
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import standin.StandInIconBackend
import standin.StandInTv

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInNsd::class], qualifiers = "w411dp-h891dp")
class ConnectionTest {
    /**
     * Each entry pairs a loopback address with a family and the name the list shows. tvs[0] is the
     * TV that the PIN tests pair.
     */
    private val tvs = listOf(
        StandInTv("127.0.0.2", StandInTv.Family.Sony, "Sony stand-in"),
        StandInTv("127.0.0.3", StandInTv.Family.Generic, "Generic stand-in")
    )

    private val icons = StandInIconBackend()

    /** A test starts as a new process would: the JVM's earlier test may have left a TV connected. */
    @Before
    fun noTvConnected() {
        // Application keeps the connected device statically, so without this reset a test could
        // begin already connected.
        Application.tvDevice = null
        Application.currentDeviceModel = null
    }

    @Before
    fun startTvs() {
        tvs.forEach { it.start() }
        icons.start()
        // Both addresses go in one comma-separated value and match the two TVs above.
        System.setProperty("connectsdk.ssdp.address", "127.0.0.2,127.0.0.3")
        System.setProperty("apps.backend.url", icons.url)
    }

    /**
     * Each test must assign this through startOnTheConnectionScreen before stopTvs runs.
     */
    private lateinit var activity: ActivityController<MainActivity>

    @After
    fun stopTvs() {
        ComposeProbe.end(activity)
        tvs.forEach { it.stop() }
        icons.stop()
    }

    private fun startOnTheConnectionScreen(): ComposeProbe {
        activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity.get())
        // Waits, up to waitFor's 20 s default, until discovery has listed both TVs.
        probe.waitFor { "Sony stand-in" in it && "Generic stand-in" in it }
        return probe
    }

    private fun pairSony(probe: ComposeProbe, pin: String) {
        probe.clickText("Sony stand-in")
        probe.waitFor { "Enter the PIN shown on your TV" in it }
        probe.setText(pin)
        probe.clickText("OK")
    }

    private fun connectedToTheSony(): ComposeProbe {
        val probe = startOnTheConnectionScreen()
        // 1234 is the PIN this TV accepts; the first test shows that 0000 is refused.
        pairSony(probe, "1234")
        probe.waitFor { "Remote Control" in it }
        return probe
    }

    @Test
    fun listsBothTvsPairsTheSonyWithItsPinAndDisconnects() {
        val probe = startOnTheConnectionScreen()

        // A wrong PIN is refused: no TV is taken and the list stays.
        pairSony(probe, "0000")
        // A refused PIN closes the dialog, leaves currentDeviceModel null and keeps the TV listed.
        probe.waitFor { "Enter the PIN shown on your TV" !in it && Application.currentDeviceModel == null && "Sony stand-in" in it }

        pairSony(probe, "1234")
        probe.waitFor { "Remote Control" in it }
        assertEquals(DeviceModel.Sony, Application.currentDeviceModel)
        // The token's part before the first ';' carries the TV's address, with its dots written as
        // dashes.
        assertEquals("auth=standin-127-0-0-2", Application.sonyAuthToken?.substringBefore(';'))

        // Back to the list, where the connected TV offers disconnect.
        probe.clickText("Connect")
        probe.waitFor { "Disconnect" in it }
        probe.clickText("Disconnect")
        probe.waitFor { "Disconnect" !in it }
        assertNull(Application.tvDevice)
        // The rescan hands the known TVs over again: each is still listed once.
        probe.settle()
        // The names are filtered by their shared suffix and sorted, so a name listed twice would
        // fail the comparison.
        assertEquals(listOf("Generic stand-in", "Sony stand-in"), probe.texts().filter { it.endsWith("stand-in") }.sorted())
    }

    @Test
    fun sonyRemoteKeysAndAppButtonReachTheTvAsItsOwnCommands() {
        val probe = connectedToTheSony()
        val sony = tvs[0]
        probe.clickText("OK")
        probe.clickText("Mute")
        probe.clickText("Netflix")
        probe.waitFor { sony.received.size >= 3 }
        // waitFor waits for at least three messages, and the set check then requires exactly these
        // three distinct ones, in any order.
        assertEquals(setOf("AAAAAQAAAAEAAABlAw==", "AAAAAQAAAAEAAAAUAw==", "launch com.sony.dtv.netflix"), sony.received.toSet())
    }

    @Test
    fun sonyDigitTouchpadAndTypedTextReachTheTvOnceThePremiumIsBought() {
        val probe = connectedToTheSony()
        probe.buyPremium()
        val sony = tvs[0]

        // Only the active tab shows its title: Navigation, then Touchpad and Numpad beside it.
        probe.clickBeside("Navigation", 2)
        probe.waitFor { "Numpad" in it && "5" in it }
        probe.clickText("5")
        probe.waitFor { "AAAAAQAAAAEAAAAEAw==" in sony.received }

        probe.clickBeside("Numpad", -1)
        probe.waitFor { texts -> texts.any { it.startsWith("Swipe to navigate") } }
        // The touchpad's hint is found by its prefix and then tapped by its full text; a tap
        // reaches the TV as a key.
        probe.clickText(probe.texts().first { it.startsWith("Swipe to navigate") })
        probe.waitFor { "AAAAAQAAAAEAAABlAw==" in sony.received }

        probe.type("Hello TV")
        probe.waitFor { "text Hello TV" in sony.received }
    }

    @Test
    fun vibrationSwitchedOffSurvivesARestartAndStopsTheKeyPulse() {
        val probe = connectedToTheSony()
        probe.clickText("OK")
        probe.waitFor { tvs[0].received.size == 1 }
        // With vibration on, a key press performs LONG_PRESS. After the restart, -1 shows that no
        // haptic was performed.
        assertEquals(HapticFeedbackConstants.LONG_PRESS, probe.lastHaptic())
        probe.clickText("Settings")
        probe.waitFor { "Vibration" in it }
        probe.clickSwitch()
        probe.settle()

        // tvDevice is not reset here, so after the restart, closing the list shows the remote
        // still bound to this TV, and the switch state can only come from what was stored.
        stopTvs()
        startTvs()
        val again = startOnTheConnectionScreen()
        again.clickText("Close")
        again.waitFor { "Keyboard" in it }
        again.clickText("OK")
        again.waitFor { tvs[0].received.size == 1 }
        assertEquals(-1, again.lastHaptic())
        again.clickText("Settings")
        again.waitFor { "Vibration" in it }
        assertEquals(ToggleableState.Off, again.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) })
    }

    @Test
    fun appsTabListsTheSonyAppsAndATapLaunchesOne() {
        val probe = connectedToTheSony()
        probe.clickText("Apps")
        // Both apps show, with their icons from the icon backend.
        probe.waitFor { "Applications" in it && icons.servedIcons.containsAll(listOf("netflix.png", "youtube.png")) }
        probe.clickText("YouTube")
        probe.waitFor { "launch com.sony.dtv.youtube" in tvs[0].received }
    }

    @Test
    fun aTvNoProbeClaimsConnectsThroughItsOwnServiceAsTheDefaultFamily() {
        val probe = startOnTheConnectionScreen()
        probe.clickText("Generic stand-in")
        // This connection gets 40 s, twice waitFor's default.
        probe.waitFor(40) { "Remote Control" in it }
        assertEquals(DeviceModel.Default, Application.currentDeviceModel)
    }
}
