package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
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
    }
}
