/*
 * Opens the Settings tab from a fresh start and checks what its rows do. Link rows start intents
 * whose data is the expected URL. Share starts an intent that carries an ACTION_SEND intent in
 * EXTRA_INTENT with the app's store link. Support copies an address to the clipboard. Rate Us
 * resets launch_count in the remote_settings preferences, and Manage Data ends with consent
 * obtained and no progress bar. Each test must call openSettings, which sets the lateinit activity
 * that the @After hook ends.
 */
package com.sollano.remotecontroller

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ActivityController<MainActivity>

    @After
    fun close() {
        ComposeProbe.end(activity)
    }

    /**
     * Startup shows the connection screen first; closing it reveals the bottom bar that holds
     * Settings.
     */
    private fun openSettings(): ComposeProbe {
        activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity.get())
        probe.waitFor { "Connect to TV" in it }
        probe.clickText("Close")
        probe.waitFor { "Keyboard" in it }
        probe.clickText("Settings")
        probe.waitFor { "Privacy Policy" in it }
        return probe
    }

    /**
     * nextStartedActivity takes the oldest recorded start off Robolectric's queue, so each call
     * sees the activity started by the latest tap.
     */
    private fun startedUrl(): String = shadowOf(app).nextStartedActivity.data.toString()

    /**
     * Gives -1 when the key was never written, so an absent count differs from a reset to 0.
     */
    private val launchCount get() = app.getSharedPreferences("remote_settings", Context.MODE_PRIVATE).getInt("launch_count", -1)

    @Test
    fun linksAndShareStartTheirIntentsAndSupportCopiesTheAddress() {
        val probe = openSettings()
        mapOf(
            "Privacy Policy" to "https://vendor.example/privacy-policy",
            "Terms & Conditions" to "https://vendor.example/terms",
            "Muzoff" to "https://play.google.com/store/apps/details?id=com.skyline.muzoff&hl=en_US",
            "Alarmio" to "https://play.google.com/store/apps/details?id=custom.alarm.wakeup&hl=en_US",
            "Swipe Guru" to "https://play.google.com/store/apps/details?id=com.swipe.guru&hl=en_US",
        ).forEach { (row, url) ->
            probe.clickText(row)
            assertEquals(row, url, startedUrl())
        }
        probe.clickText("Share")
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must end with the store link for this app's package name.
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))

        probe.clickText("Support")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@vendor.example", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun rateUsWithFiveStarsOpensTheStorePageAndCancelClearsTheLaunchCount() {
        val probe = openSettings()
        // By the time Settings is open, one start has been counted.
        assertEquals(1, launchCount)
        probe.clickText("Rate Us")
        probe.waitFor { "Submit" in it }
        // Backing out of the rating dialog counts as cancelling, and it resets the count to 0.
        ShadowDialog.getLatestDialog().onBackPressed()
        probe.waitFor { "Submit" !in it }
        assertEquals(0, launchCount)

        // commit writes synchronously, so the next dialog starts from a non-zero count and the
        // reset after Submit can be seen.
        app.getSharedPreferences("remote_settings", Context.MODE_PRIVATE).edit().putInt("launch_count", 4).commit()
        probe.clickText("Rate Us")
        probe.waitFor { "Submit" in it }
        probe.clickText("Star icon")
        probe.clickText("Submit")
        probe.waitFor { "Submit" !in it }
        // Submitting opens the store page for this package over http and also resets the count.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.packageName, startedUrl())
        assertEquals(0, launchCount)
    }

    @Test
    fun manageDataShowsTheConsentFormAndEndsWithTheProgressBarGone() {
        val probe = openSettings()
        probe.clickText("Manage Data")
        // The consent flow has ended once no node carries ProgressBarRangeInfo.
        probe.waitFor { probe.nodes().none { n -> n.config.contains(SemanticsProperties.ProgressBarRangeInfo) } }
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
    }
}
