/*
 * Drives the cast tab of the started MainActivity against a StandInChromecast. Each picked file is
 * written with random bytes to the activity's files dir and returned through the picker's result.
 * The app then serves the files over HTTP on port 8080 to the receiver, and the test compares the
 * receiver's fetches byte for byte with the files. The receiver works on other threads, so every
 * check polls chromecast.status or chromecast.fetched through waitFor. close ends the activity and
 * shuts the receiver down after each test.
 */
package com.sollano.remotecontroller

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.cast.MediaStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInChromecast
import java.io.File
import java.net.URL
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class CastTest {
    /**
     * Null until the test starts the app; close only ends an activity that was started.
     */
    private var activity: ActivityController<MainActivity>? = null
    /**
     * Started as the test instance is built, so every test gets a receiver of its own.
     */
    private val chromecast = StandInChromecast("Living Room TV").start()

    @After
    fun close() {
        activity?.let(ComposeProbe::end)
        chromecast.shutDown()
    }

    /** Answers the picker that [tile] opens with files of these names, and returns them. */
    private fun pick(probe: ComposeProbe, tile: String, vararg names: String): List<File> {
        probe.clickText(tile)
        // Each file gets 2048 random bytes, so the byte comparison below can only match when the
        // served file really is the picked one.
        val files = names.map { name -> File(activity!!.get().filesDir, name).apply { writeBytes(Random.nextBytes(2048)) } }
        val shadow = shadowOf(activity!!.get())
        // The tile must have launched an ACTION_GET_CONTENT picker. Its answer is a ClipData
        // holding the first file from newRawUri plus one addItem for each further file, so two
        // names give a two-item clip.
        val request = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val clip = ClipData.newRawUri(null, Uri.fromFile(files[0])).apply { files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        return files
    }

    /**
     * Polls the state the receiver reports: PLAYER_STATE_PLAYING after a cast, PAUSED after one
     * play/pause press.
     */
    private fun playerState(probe: ComposeProbe, state: Int) =
        probe.waitFor { chromecast.status?.playerState == state }

    /** Picks the files and casts them to the stand-in, until it plays. */
    private fun cast(probe: ComposeProbe, tile: String, vararg names: String): List<File> {
        val files = pick(probe, tile, *names)
        // The receiver's name shows in the device list once it is discovered; clicking it starts
        // the cast.
        probe.waitFor { chromecast.name in it }
        probe.clickText(chromecast.name)
        playerState(probe, MediaStatus.PLAYER_STATE_PLAYING)
        return files
    }

    private fun ComposeProbe.open(tab: String, shown: String) {
        clickText(tab)
        waitFor { shown in it }
    }

    @Test
    fun pickedPhotosAreServedToTheChromecastVideoKeysReachItLeavingTheTabStopsTheServerAndNoDeviceLeadsToTheConnectionRoute() {
        activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity!!.get())
        probe.waitFor { "Connect to TV" in it }
        probe.open("Close", "Cast")
        probe.open("Cast", "Cast Photos")
        val photos = cast(probe, "Cast Photos", "beach.jpg", "city.jpg")
        val urls = chromecast.fetched.map { it.first }
        // Each URL must name a numeric host, port 8080 and a lowercase .jpg file, as beach.jpg and
        // city.jpg are.
        assertTrue(urls.all { it.matches(Regex("http://[0-9.]+:8080/[a-z]+\\.jpg")) })
        // Name-and-bytes pairs are compared as ordered lists, so the receiver fetched the photos
        // in the order they were picked.
        assertEquals(photos.map { it.name to it.readBytes().toList() }, chromecast.fetched.map { (url, bytes) -> url.substringAfterLast('/') to bytes.toList() })

        probe.open("Remote", "Remote Control")
        // Leaving the Cast tab cancels playback and stops the server, so fetching the first photo
        // URL again fails.
        assertEquals(MediaStatus.IDLE_REASON_CANCELED, chromecast.status?.idleReason)
        assertTrue(runCatching { URL(urls[0]).readBytes() }.isFailure)

        probe.open("Cast", "Cast Videos")
        val videos = cast(probe, "Cast Videos", "match.mp4", "goal.mp4")
        // drop(2) skips the two photo fetches, leaving only the videos to compare.
        assertEquals(videos.map { it.name }, chromecast.fetched.drop(2).map { it.first.substringAfterLast('/') })
        // The previous, play/pause and next keys: icons without a description.
        val (previous, playPause, next) = probe.nodes().filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        }.map { it.config[SemanticsActions.OnClick].action!! }
        // The OnClick lambdas are invoked directly. The destructuring takes the first three
        // matching nodes in tree order.
        playPause()
        playerState(probe, MediaStatus.PLAYER_STATE_PAUSED)
        playPause()
        playerState(probe, MediaStatus.PLAYER_STATE_PLAYING)
        // next and previous move between the two videos; the receiver's contentId ends with the
        // file's name.
        next()
        probe.waitFor { chromecast.status?.mediaInfo?.contentId?.endsWith("goal.mp4") == true }
        previous()
        probe.waitFor { chromecast.status?.mediaInfo?.contentId?.endsWith("match.mp4") == true }

        // With no cast device, the screen leads to the connection route.
        chromecast.shutDown()
        // After shutDown the Cast tab is opened afresh. Picking a photo now finds no device, and
        // the notice's link leads to the connection screen.
        probe.open("Remote", "Remote Control")
        probe.open("Cast", "Cast Photos")
        pick(probe, "Cast Photos", "beach.jpg")
        probe.waitFor { "No cast device found. Connect a TV" in it }
        probe.open("No cast device found. Connect a TV", "Connect to TV")
    }
}
