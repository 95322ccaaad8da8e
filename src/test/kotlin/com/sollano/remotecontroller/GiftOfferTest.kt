/*
 * Starts the app with the gift offer and checks that Application.isGiftScreenEnabled is already
 * false while the gift shows, and that a successful claim makes the user premium and closes the
 * offer.
 */
package com.sollano.remotecontroller

import com.adapty.Adapty
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftOfferTest {

    @Test
    fun aFreeUserIsOfferedTheGiftOnceAndClaimingItBuysTheTrialProduct() {
        val probe = ComposeProbe(ComposeProbe.startApp(gift = true).get())
        probe.waitFor { "A gift for you" in it && "Claim gift" in it }
        assertFalse(Application.isGiftScreenEnabled)

        // The next purchase is set to succeed, so the claim ends with Application.isPurchased()
        // true.
        Adapty.nextPurchase = Adapty.StandInPurchase.SUCCESS
        probe.clickText("Claim gift")
        probe.waitFor { Application.isPurchased() && "A gift for you" !in it }
    }
}
