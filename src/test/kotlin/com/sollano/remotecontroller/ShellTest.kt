/*
 * Checks the app's shell: bottom-bar navigation and its back stack, analytics of screens and
 * navigation, the ad completion on a paywall, the seasonal launcher alias with its daily
 * WorkManager check, and the offline flag of DPadAppState. Tests that read analytics shadow
 * FirebaseAnalytics with RecordingAnalytics and instrument its package so the shadow takes effect.
 * start() clears the recorded events before launching, so assertions see only that start's events.
 * The @After hook ends whichever activity a test started.
 */
package com.sollano.remotecontroller

import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sollano.remotecontroller.ui.DPadAppState
import com.sollano.remotecontroller.utils.ConnectivityManagerNetworkMonitor
import com.sollano.remotecontroller.utils.IconSwitcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * Stays null in the alias and offline tests, which start no activity, so close ends one only
     * when set.
     */
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun close() {
        activity?.let(ComposeProbe::end)
    }

    /** Starts as a new process would: the start-up paywall due (startApp closes it), nothing logged yet. */
    private fun start(): ComposeProbe {
        Application.setPremiumNeeded(true)
        // The event list lives in a companion object and would otherwise carry events from earlier
        // tests in the same process.
        RecordingAnalytics.events.clear()
        activity = ComposeProbe.startApp()
        return ComposeProbe(activity!!.get()).apply { waitFor { "Connect to TV" in it } }
    }

    @Test
    @Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [RecordingAnalytics::class], qualifiers = "w360dp-h420dp")
    fun bottomBarMovesBetweenTheFourTabsKeepingTheirStateAndTheAppsTabWithNoTvLeadsToTheConnectionRoute() {
        start()
        // A start after the start-up paywall was closed in this process opens on the connection screen,
        // in touch mode as on a phone, where no list item takes the focus and scrolls its list to it.
        ComposeProbe.end(activity!!)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity!!.get()).apply { waitFor { "Connect to TV" in it } }
        probe.clickText("Close")
        // The Settings list, scrolled on this short screen, comes back at its place after a trip to another tab.
        fun tab(tab: String, shown: String) {
            // Waiting for Apps makes sure the bottom bar is there before the tap, and settle lets
            // the tab's transition finish before the next step.
            probe.waitFor { "Apps" in it }
            probe.clickText(tab)
            probe.waitFor { shown in it }
            probe.settle(1_000)
        }
        // The Settings list is taken as the first node that has a vertical scroll range.
        fun settingsList() = probe.nodes().first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }.config
        tab("Settings", "Privacy Policy")
        // Scrolling by 150 px from the top leaves the list's offset at 150, which must survive the
        // trip to Cast.
        settingsList()[SemanticsActions.ScrollBy].action!!.invoke(0f, 150f)
        probe.settle(500)
        tab("Cast", "Cast Photos")
        tab("Settings", "Privacy Policy")
        assertEquals(150f, settingsList()[SemanticsProperties.VerticalScrollAxisRange].value())
        tab("Remote", "Remote Control")
        tab("Apps", "First, connect to the TV.")
        // Each tab tap finds the graph and one tab on the back stack.
        val tabTaps = RecordingAnalytics.events.filter { it.first == "nav_attempt" && it.second?.getString("target_route")!!.startsWith("NavigateToTopLevel") }
        // Five tab taps were made (Settings, Cast, Settings, Remote, Apps), and each logged
        // back_stack_size 2, the graph plus one tab, so a tab replaces the previous one instead of
        // stacking on it.
        assertEquals(List(5) { 2L }, tabTaps.map { it.second?.getLong("back_stack_size") })
        probe.clickText("Connect")
        probe.waitFor { "Connect to TV" in it }
        // Back leaves the connection screen for the tab under it, then the app, not the tabs tapped before.
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        probe.waitFor { "First, connect to the TV." in it }
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        // A second back finishes the activity, which proves the earlier tabs were not left on the
        // stack.
        assertTrue(activity!!.get().isFinishing)
    }

    @Test
    @Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [RecordingAnalytics::class])
    fun eachScreenOpenedAndEachNavigationIsLoggedThroughTheAppsAnalytics() {
        val probe = start()
        probe.clickText("Close")
        probe.waitFor { "Keyboard" in it }
        val views = RecordingAnalytics.events.filter { it.first == "screen_view" }.map { it.second?.getString("screen_name") }
        // Each screen is logged once when opened: the start-up paywall, then the connection
        // screen, then the remote.
        assertEquals(listOf("premium_route", "connection_route", "remote_route"), views)
        // The start-up paywall's and the connection screen's Close events are logged around NavigationManager's navigation.
        val close = RecordingAnalytics.events.map { it.first to it.second?.getString("target_route") }
        // Each Close logs nav_attempt with its action name, then nav_success with the route
        // actually reached.
        assertEquals(listOf("nav_attempt" to "PremiumBack", "nav_success" to "connection_route", "nav_attempt" to "CloseConnection", "nav_success" to "remote_route"),
            close.filter { it.first.startsWith("nav_") })
    }

    @Test
    fun anAdAskedForOnANonTopLevelRouteCallsItsCompletionBack() {
        val probe = start()
        // The connection screen's paywall asks for an ad on leaving; its completion closes it.
        probe.clickText("Premium")
        probe.waitFor { "Restore purchases" in it }
        probe.clickText("Close")
        probe.waitFor { "Connect to TV" in it && "Restore purchases" !in it }
    }

    @Test
    fun theStartEnablesTheSeasonsLauncherAliasAndSchedulesTheNextCheck() {
        val context = RuntimeEnvironment.getApplication()
        val today = Calendar.getInstance()
        // The expected alias is worked out from today's date with the season bounds written here,
        // so the assertion holds on any day of the year.
        val christmas = (today[Calendar.MONTH] == Calendar.DECEMBER && today[Calendar.DAY_OF_MONTH] >= 10) ||
            (today[Calendar.MONTH] == Calendar.JANUARY && today[Calendar.DAY_OF_MONTH] <= 25)
        // A component counts as enabled only when explicitly set to ENABLED; the manifest default
        // does not count.
        fun enabled(alias: String) = context.packageManager.getComponentEnabledSetting(
            ComponentName(context.packageName, "${context.packageName}.MainActivityAlias$alias")
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        assertEquals(christmas, enabled("Christmas"))
        assertEquals(!christmas, enabled("Default"))
        val checks = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyIconCheck").get()
        // Exactly one DailyIconCheck work exists under that unique name, and it waits in ENQUEUED.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), checks.map { it.state })
    }

    @Test
    fun theDailyCheckSwitchesTheAliasAtTheSeasonsEdges() {
        val context = RuntimeEnvironment.getApplication()
        fun enabled(alias: String) = context.packageManager.getComponentEnabledSetting(
            ComponentName(context.packageName, "${context.packageName}.MainActivityAlias$alias")
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        // These are the day before the season, its first day, its last day and the day after, so
        // the expected results are false, true, true, false.
        val days = listOf(Calendar.DECEMBER to 9, Calendar.DECEMBER to 10, Calendar.JANUARY to 25, Calendar.JANUARY to 26)
        val christmas = days.map { (month, day) ->
            Mockito.mockStatic(Calendar::class.java, Mockito.CALLS_REAL_METHODS).use { clock ->
                val date = Calendar.getInstance().apply { set(2026, month, day, 12, 0) }
                // Only Calendar.getInstance is stubbed; CALLS_REAL_METHODS keeps the rest real.
                // Each call gets a clone, so the checked code can't change the shared date. The
                // stub ends when use closes the mock.
                clock.`when`<Calendar> { Calendar.getInstance() }.thenAnswer { date.clone() }
                IconSwitcher.checkAndSwitchIcon(context)
            }
            // After each check exactly one of the two aliases is enabled.
            assertEquals(enabled("Christmas"), !enabled("Default"))
            enabled("Christmas")
        }
        assertEquals(listOf(false, true, true, false), christmas)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun offlineFlagTurnsWithTheNetwork() {
        val context = RuntimeEnvironment.getApplication()
        // Unconfined runs the collector right away in the calling thread, so each callback's value
        // is in seen before the next assertion.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The state is built directly with a bare NavHostController and a monitor on the platform
        // ConnectivityManager; no screen is needed.
        val state = DPadAppState(
            NavHostController(context), scope,
            WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp)), ConnectivityManagerNetworkMonitor(context)
        )
        val seen = mutableListOf<Boolean>()
        scope.launch { state.isOffline.collect { seen += it } }
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork!!
        // Every network callback the monitor registered with the shadowed manager is told the
        // network was lost.
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(true, seen.last())
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(false, seen.last())
        // With a second network up, losing the first leaves the app online.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(2)) }
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(false, seen.last())
        // Cancelling the scope stops the collector so it does not outlive the test.
        scope.cancel()
    }
}
