package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.data.SamsungConnectionDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.StandInTv

class SamsungTest : TvFamilyTest(StandInTv("127.0.0.4", StandInTv.Family.Samsung, "Samsung stand-in")) {
    @Test
    fun samsungIssuesATokenThenTakesKeysTextPointerAndAppsAndTheTokenServesTheNextStart() {
        val probe = connectTo("Samsung stand-in")
        probe.waitFor { "Remote Control" in it }
        assertEquals(DeviceModel.Samsung, Application.currentDeviceModel)
        // The token read back from the data store must equal the one the TV handed out.
        assertEquals(tv.authToken, runBlocking { SamsungConnectionDataStore.connectionData() }?.token)

        // The first Netflix press, before the TV's app list has come, launches the app.
        probe.clickText("Netflix")
        probe.waitFor { "launch 3201907018807" in tv.received }

        probe.clickText("OK")
        probe.clickText("Mute")
        probe.waitFor { tv.received.containsAll(listOf("KEY_ENTER", "KEY_MUTE")) }

        launchFromApps(probe, "YouTube", "launch 111299001912")

        probe.buyPremium()
        swipeAndTap(probe)
        probe.waitFor { tv.received.containsAll(listOf("touch on", "move 30 0", "click")) }
        probe.type("Hello TV")
        // Text goes as one message for the whole string, followed by "text end".
        probe.waitFor { tv.received.takeLast(2) == listOf("text Hello TV", "text end") }

        // The next start connects with the kept token: the TV asks for no new permission.
        ComposeProbe.end(activity)
        // Clearing the record, the current TV and the model makes the second connectTo start from
        // nothing, so every message seen comes from the reconnection.
        tv.received.clear()
        Application.tvDevice = null
        Application.currentDeviceModel = null
        val next = connectTo("Samsung stand-in").apply { waitFor { "Remote Control" in it } }
        assertEquals(listOf("known remote"), tv.received.toList())

        // After Disconnect a key asks to connect first.
        disconnect(next)
        next.clickText("Close")
        next.waitFor { "Keyboard" in it }
        next.clickText("OK")
        next.waitFor { "Connect to TV" in it }
    }
}
