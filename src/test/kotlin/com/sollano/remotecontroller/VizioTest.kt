package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import standin.StandInTv

class VizioTest : TvFamilyTest(StandInTv("127.0.0.6", StandInTv.Family.Vizio, "Vizio stand-in")) {
    @Test
    fun vizioPairsWithItsPinThenTakesKeysTextAndAnAppLaunch() {
        val probe = pairedAs(DeviceModel.VizioTV, "Vizio stand-in") { Application.vizioTVAuthToken }

        // A launch waits for the TV's answer to the one before it, so it goes first.
        probe.clickText("Netflix")
        probe.waitFor { tv.received.size == 1 }
        probe.clickText("OK")
        probe.waitFor { tv.received.size == 2 }
        probe.clickText("Mute")
        probe.waitFor { tv.received.size == 3 }
        assertEquals(listOf("launch 3/1", "key 3/2", "key 5/4"), tv.received.toList())

        probe.buyPremium()
        probe.type("Hi")
        probe.waitFor { tv.received.takeLast(2) == listOf("key 0/72", "key 0/105") }

        // After Disconnect a key reaches no TV and leads to the connection screen, where the TV's row pairs it again.
        activity.get().onBackPressedDispatcher.onBackPressed()
        probe.waitFor { "Remote Control" in it }
        disconnect(probe)
        probe.clickText("Close")
        probe.waitFor { "Keyboard" in it }
        val sent = tv.received.size
        probe.clickText("OK")
        probe.waitFor { ShadowToast.getTextOfLatestToast() == "First, connect to the TV in the local network." && "Connect to TV" in it }
        probe.clickText("Vizio stand-in")
        probe.waitFor { "Enter the PIN shown on your TV" in it }
        probe.setText(tv.pin)
        probe.clickText("OK")
        probe.waitFor { "Remote Control" in it }
        assertEquals(sent, tv.received.size)
        assertEquals(tv.authToken, Application.vizioTVAuthToken)
    }
}
