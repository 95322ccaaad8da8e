package com.sollano.remotecontroller

import com.adapty.Adapty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    @Test
    fun keyboardIsLockedBehindThePaywallUntilABoughtProductUnlocksIt() {
        val activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity.get())
        probe.waitFor { "Connect to TV" in it }
        probe.clickText("Close")
        probe.waitFor { "Keyboard" in it }

        // A free user gets the keyboard placement's paywall with the billing service's products.
        probe.clickText("Keyboard")
        probe.waitFor { "$4.99 / week" in it && "$29.99 / year" in it }
        probe.clickText("Restore purchases")
        probe.waitFor { ShadowToast.getTextOfLatestToast() == "No purchases to restore" }

        // The store answers cancelled: the user stays free on the paywall.
        probe.clickText("Continue")
        probe.settle()
        assertFalse(Application.isPurchased())
        assertEquals(true, "$4.99 / week" in probe.texts())

        Adapty.nextPurchase = Adapty.StandInPurchase.SUCCESS
        probe.clickText("Continue")
        probe.waitFor { Application.isPurchased() && "$4.99 / week" !in it }
        probe.clickText("Keyboard")
        probe.waitFor { probe.nodes().any { n -> n.config.contains(androidx.compose.ui.semantics.SemanticsProperties.EditableText) } }

        // A start after the purchase, with the start-up paywall due again as in a new process, shows the connection screen.
        ComposeProbe.end(activity)
        Application.setPremiumNeeded(true)
        val next = ComposeProbe(ComposeProbe.startApp(paywall = true).get())
        next.waitFor { "Connect to TV" in it }
        assertFalse("Restore purchases" in next.texts())
    }
}
