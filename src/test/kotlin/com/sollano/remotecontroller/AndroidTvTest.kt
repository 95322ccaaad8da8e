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
        // A wrong check byte (the PIN's first two digits) never matches the secret's: the pairing is cancelled.
        val first = enterPin(probe) { (if (it.startsWith("00")) "01" else "00") + it.drop(2) }
        probe.waitFor { "Enter the PIN shown on your TV" !in it && Application.tvDevice == null }
        assertEquals(listOf<String>(), tv.received.toList())

        probe.clickText("Android TV stand-in")
        enterPin(probe, first) { it }
        probe.waitFor { "Remote Control" in it }
        assertEquals(DeviceModel.Android, Application.currentDeviceModel)
        probe.waitFor { tv.received.containsAll(listOf("paired", "active", "pong")) }

        // OK, the right arrow (pressed, then released), the Netflix link, and a digit from the numpad.
        probe.clickText("OK")
        probe.clickBeside("OK", 1)
        probe.clickText("Netflix")
        probe.clickBeside("Navigation", 2)
        probe.waitFor { "Numpad" in it }
        probe.clickText("5")
        probe.waitFor { tv.received.size == 8 }
        assertEquals(listOf("key 23 3", "key 22 1", "key 22 2", "link https://www.netflix.com/title", "key 12 3"), tv.received.drop(3))

        // The same TV chosen again while its session is up reuses the pairing: no PIN, no new pairing.
        probe.clickText("Connect")
        probe.waitFor { "Connect to TV" in it && "Disconnect" in it }
        probe.clickText("Android TV stand-in")
        probe.waitFor { "Remote Control" in it }
        assertEquals(1, tv.received.count { it == "paired" })

        probe.buyPremium()
        probe.type("Hi")
        probe.waitFor { tv.received.takeLast(2) == listOf("text H", "text i") }
    }
}
