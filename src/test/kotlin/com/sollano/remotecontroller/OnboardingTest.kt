package com.sollano.remotecontroller

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun firstStartPagesThroughTheSevenPagesThenTheAppAndASecondStartSkipsThem() {
        ComposeProbe.pauseFrames()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val probe = ComposeProbe(first.get())
        probe.waitFor { "WELCOME TO STICK" in it.joinToString() }
        repeat(7) {
            assertFalse(Application.onboardingShown)
            probe.clickText("Continue")
            probe.settle(1_500)
        }
        assertTrue(Application.onboardingShown)
        // The last page leads to the onboarding paywall, over the connection screen.
        probe.waitFor { "Restore purchases" in it && "Continue" in it }
        first.pause().stop().destroy()

        // A second start of a free user shows the start-up paywall; closing it leads to the connection screen.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val again = ComposeProbe(second.get())
        again.waitFor { "Restore purchases" in it && "$4.99 / week" in it }
        assertFalse("WELCOME TO STICK" in again.texts().joinToString())
        again.clickText("Close")
        again.waitFor { "Connect to TV" in it && "Restore purchases" !in it }
    }
}
