package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.StandInTv

class FireTvTest : TvFamilyTest(StandInTv("127.0.0.5", StandInTv.Family.FireTV, "Fire TV stand-in")) {
    @Test
    fun fireTvPairsWithItsPinThenTakesArrowsOkTextAndApps() {
        val probe = pairedAs(DeviceModel.FireTV, "Fire TV stand-in") { Application.fireTVAuthToken }

        probe.clickBeside("OK", 1)
        probe.waitFor { tv.received.size == 2 }
        probe.clickText("OK")
        probe.waitFor { tv.received.size == 3 }
        assertEquals(listOf("dpad_right keyDown", "dpad_right keyUp", "select"), tv.received.toList())

        launchFromApps(probe, "Prime Video", "launch com.amazon.avod")

        probe.buyPremium()
        probe.type("Hi")
        probe.waitFor { tv.received.takeLast(2) == listOf("text H", "text i") }

        // Back on the remote, the paired TV's row in the list offers Disconnect, which ends the pairing.
        activity.get().onBackPressedDispatcher.onBackPressed()
        probe.waitFor { "Remote Control" in it }
        disconnect(probe)
        assertEquals(null, Application.fireTVAuthToken)
    }
}
