package com.sollano.remotecontroller

import android.net.ConnectivityManager
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.utils.connection.FireTVController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.StandInTv

class FireTvTest : TvFamilyTest(StandInTv("127.0.0.5", StandInTv.Family.FireTV, "Fire TV stand-in")) {
    @Test
    fun fireTvPairsWithItsPinThenTakesArrowsOkTextAndApps() {
        val probe = pairedAs(DeviceModel.FireTV, "Fire TV stand-in") { Application.fireTVAuthToken }

        // The key beside OK sends two messages, a keyDown and a keyUp, and OK sends one select, so
        // the record grows to 2 and then to 3.
        probe.clickBeside("OK", 1)
        probe.waitFor { tv.received.size == 2 }
        probe.clickText("OK")
        probe.waitFor { tv.received.size == 3 }
        assertEquals(listOf("dpad_right keyDown", "dpad_right keyUp", "select"), tv.received.toList())

        launchFromApps(probe, "Prime Video", "launch com.amazon.avod")
        // Offline, the client's "{}" answer is no app list: the list is emptied, and nothing crashes.
        val manager = activity.get().getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        // Clearing the active network makes the app see itself offline; the saved network is put
        // back once the list is null, so later steps run online.
        connectivity.setActiveNetworkInfo(null)
        probe.clickText("Apps")
        probe.waitFor { FireTVController.fireTVApplications.value == null }
        connectivity.setActiveNetworkInfo(network)
        probe.clickText("Remote")
        probe.waitFor { "Keyboard" in it }

        probe.buyPremium()
        probe.type("Hi")
        // Typing sends one text message per character, so "Hi" ends the record with "text H" then
        // "text i".
        probe.waitFor { tv.received.takeLast(2) == listOf("text H", "text i") }

        // Back on the remote, the paired TV's row in the list offers Disconnect, which ends the pairing.
        activity.get().onBackPressedDispatcher.onBackPressed()
        probe.waitFor { "Remote Control" in it }
        disconnect(probe)
        assertEquals(null, Application.fireTVAuthToken)
    }
}
