/*
 * Checks under Robolectric that the app's own Application class starts with the default theme and
 * vibration on, and that its setters write through to the remote_settings preferences at once. It
 * also checks that the bottom bar, composed alone, shows the four destination labels in order and
 * passes a tapped tab to its callback.
 */
package com.sollano.remotecontroller

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.sollano.remotecontroller.navigation.TopLevelDestination
import com.sollano.remotecontroller.ui.DPadBottomBar
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun manifestApplicationStartsAndKeepsTheRemoteSettings() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The context Robolectric hands out must be an instance of the app's Application class, so
        // the static settings below belong to the started app.
        assertTrue(app is Application)
        assertEquals(ThemeType.MainFirst.id, Application.themeId)
        assertTrue(Application.vibrationStatus)

        Application.themeId = ThemeType.Fifth.id
        Application.themeColor = ThemeColor.Rose.id
        Application.vibrationStatus = false

        // The reads go straight to the preferences file, not back through Application, so they
        // prove each setter stored its value.
        val kept = app.getSharedPreferences("remote_settings", Context.MODE_PRIVATE)
        assertEquals(ThemeType.Fifth.id, kept.getInt("theme_id", -1))
        assertEquals(ThemeColor.Rose.id, kept.getInt("theme_color", -1))
        assertEquals(false, kept.getBoolean("vibration", true))
        // One launch is counted for this start. Reading it back with -1 as the default shows that
        // clearLaunchCount stores 0 rather than removing the key.
        assertEquals(1, kept.getInt("launch_count", 0))
        Application.clearLaunchCount()
        assertEquals(0, kept.getInt("launch_count", -1))
    }

    @Test
    fun bottomBarShowsTheFourTabsAndSendsTheTappedOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tapped = mutableListOf<TopLevelDestination>()
        // A bare ComponentActivity hosts only the bar, so every text found below is one of its
        // labels; the nav controller here has no graph set.
        activity.setContent {
            RemoteControllerTheme {
                DPadBottomBar(
                    destinations = TopLevelDestination.entries,
                    onNavigateToDestination = { tapped += it },
                    currentDestination = rememberNavController().currentDestination
                )
            }
        }
        val probe = ComposeProbe(activity)
        // Half a second of 16 ms frames lets the first composition and layout finish before the
        // tree is read.
        probe.settle(500)
        assertEquals(listOf("Remote", "Apps", "Cast", "Settings"), probe.texts())
        // clickText invokes the node's OnClick action directly, so the callback must have received
        // Cast exactly once.
        probe.clickText("Cast")
        assertEquals(listOf(TopLevelDestination.Cast), tapped)
    }
}
