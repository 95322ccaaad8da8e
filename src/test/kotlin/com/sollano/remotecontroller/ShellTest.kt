package com.sollano.remotecontroller

import android.content.ComponentName
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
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
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun close() {
        activity?.let(ComposeProbe::end)
    }

    private fun start(): ComposeProbe {
        activity = ComposeProbe.startApp()
        return ComposeProbe(activity!!.get()).apply { waitFor { "Connect to TV" in it } }
    }

    @Test
    fun bottomBarMovesBetweenTheFourTabsAndTheAppsTabWithNoTvLeadsToTheConnectionRoute() {
        val probe = start()
        probe.clickText("Close")
        for ((tab, shown) in listOf("Apps" to "First, connect to the TV.", "Cast" to "Cast Photos", "Settings" to "Privacy Policy", "Remote" to "Remote Control", "Apps" to "First, connect to the TV.")) {
            probe.waitFor { "Apps" in it }
            probe.clickText(tab)
            probe.waitFor { shown in it }
        }
        probe.clickText("Connect")
        probe.waitFor { "Connect to TV" in it }
    }

    @Test
    @Config(instrumentedPackages = ["com.google.firebase.analytics"], shadows = [RecordingAnalytics::class])
    fun eachScreenOpenedAndEachNavigationIsLoggedThroughTheAppsAnalytics() {
        val probe = start()
        probe.clickText("Close")
        probe.waitFor { "Keyboard" in it }
        val views = RecordingAnalytics.events.filter { it.first == "screen_view" }.map { it.second?.getString("screen_name") }
        assertEquals(listOf("connection_route", "remote_route"), views)
        // The Close event is logged around NavigationManager's navigation.
        val close = RecordingAnalytics.events.map { it.first to it.second?.getString("target_route") }
        assertEquals(listOf("nav_attempt" to "CloseConnection", "nav_success" to "remote_route"), close.filter { it.first.startsWith("nav_") })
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
        val christmas = (today[Calendar.MONTH] == Calendar.DECEMBER && today[Calendar.DAY_OF_MONTH] >= 10) ||
            (today[Calendar.MONTH] == Calendar.JANUARY && today[Calendar.DAY_OF_MONTH] <= 25)
        fun enabled(alias: String) = context.packageManager.getComponentEnabledSetting(
            ComponentName(context.packageName, "${context.packageName}.MainActivityAlias$alias")
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        assertEquals(christmas, enabled("Christmas"))
        assertEquals(!christmas, enabled("Default"))
        val checks = WorkManager.getInstance(context).getWorkInfosForUniqueWork("DailyIconCheck").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), checks.map { it.state })
    }

    @Test
    fun theDailyCheckSwitchesTheAliasAtTheSeasonsEdges() {
        val context = RuntimeEnvironment.getApplication()
        fun enabled(alias: String) = context.packageManager.getComponentEnabledSetting(
            ComponentName(context.packageName, "${context.packageName}.MainActivityAlias$alias")
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        val days = listOf(Calendar.DECEMBER to 9, Calendar.DECEMBER to 10, Calendar.JANUARY to 25, Calendar.JANUARY to 26)
        val christmas = days.map { (month, day) ->
            Mockito.mockStatic(Calendar::class.java, Mockito.CALLS_REAL_METHODS).use { clock ->
                val date = Calendar.getInstance().apply { set(2026, month, day, 12, 0) }
                clock.`when`<Calendar> { Calendar.getInstance() }.thenAnswer { date.clone() }
                IconSwitcher.checkAndSwitchIcon(context)
            }
            assertEquals(enabled("Christmas"), !enabled("Default"))
            enabled("Christmas")
        }
        assertEquals(listOf(false, true, true, false), christmas)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun offlineFlagTurnsWithTheNetwork() {
        val context = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val state = DPadAppState(
            NavHostController(context), scope,
            WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp)), ConnectivityManagerNetworkMonitor(context)
        )
        val seen = mutableListOf<Boolean>()
        scope.launch { state.isOffline.collect { seen += it } }
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork!!
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        assertEquals(true, seen.last())
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(false, seen.last())
        scope.cancel()
    }
}
