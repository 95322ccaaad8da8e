package com.sollano.remotecontroller

import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import standin.StandInTv

/** A webOS TV, driven through the Connect SDK stand-in's webOS service as the Default family. */
class WebOsTest : TvFamilyTest(StandInTv("127.0.0.8", StandInTv.Family.WebOS, "webOS stand-in")) {
    @Test
    fun webOsPairsWithItsPinThenTakesKeysPowerPointerTextAndApps() {
        val probe = pairedAs(DeviceModel.Default, "webOS stand-in")
        probe.waitFor { tv.received.containsAll(listOf("paired", "media.controls/playState", "input/pointer")) }

        // The quick-launch keys launch the TV's app of their name; the TV has no MegoGo.
        probe.clickText("Netflix")
        probe.clickText("Youtube")
        probe.waitFor { tv.received.containsAll(listOf("applications/launch netflix", "applications/launch youtube.leanback.v4")) }
        probe.clickText("MegoGo")
        probe.waitFor { ShadowToast.getTextOfLatestToast() == "This key is not supported by the TV!" }
        // Mute toggles the TV's sound: mute, then unmute.
        probe.clickText("Mute")
        probe.waitFor { "audio/setMute true" in tv.received }
        probe.clickText("Mute")
        probe.waitFor { "audio/setMute false" in tv.received }

        launchFromApps(probe, "YouTube", "applications/launch youtube.leanback.v4")
        probe.clickText("OK")
        probe.clickText("Power")
        probe.waitFor { tv.received.containsAll(listOf("input/button ENTER", "system/turnOff")) }

        probe.buyPremium()
        swipeAndTap(probe)
        probe.waitFor { tv.received.containsAll(listOf("input/move 30 0", "input/click")) }
        probe.type("Hello TV")
        probe.waitFor { "ime/insertText Hello TV" in tv.received }
    }
}
