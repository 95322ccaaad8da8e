package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.StandInTv

class AndroidTvTest : TvFamilyTest(StandInTv("127.0.0.7", StandInTv.Family.AndroidTV, "Android TV stand-in")) {
    /** Enters [pin] of the PIN the TV shows for this pairing (one other than [before]); returns the TV's PIN. */
    private fun enterPin(probe: ComposeProbe, before: String? = null, pin: (String) -> String): String {
        probe.waitFor { "Enter the PIN shown on your TV" in it && tv.androidPin.let { shown -> shown != null && shown != before } }
        val shown = tv.androidPin!!
        probe.setText(pin(shown))
        probe.clickText("OK")
        return shown
    }

    @Test
    fun androidTvPairsOverTlsWithItsPinThenTakesKeysAppLinksAndText() {
        StandInNsd.androidTvs["Android TV stand-in"] = tv.ip
        val probe = connectTo("Android TV stand-in")
        // A wrong PIN gives no secret that the check byte accepts: the pairing is cancelled.
        val first = enterPin(probe) { it.take(4) + if (it.endsWith("00")) "01" else "00" }
        probe.waitFor { "Enter the PIN shown on your TV" !in it && Application.tvDevice == null }
        assertEquals(listOf<String>(), tv.received.toList())

        probe.clickText("Android TV stand-in")
        enterPin(probe, first) { it }
        probe.waitFor { "Remote Control" in it }
        assertEquals(DeviceModel.Android, Application.currentDeviceModel)
        probe.waitFor { tv.received.containsAll(listOf("paired", "active", "pong")) }

        probe.clickText("OK")
        probe.clickText("Netflix")
        probe.waitFor { "link https://www.netflix.com/title" in tv.received }
        assertEquals(true, "key 23 3" in tv.received)

        buyPremium(probe)
        type(probe, "Hi")
        probe.waitFor { tv.received.takeLast(2) == listOf("text H", "text i") }
    }
}
