package com.sollano.remotecontroller

import com.dorvotor.core.BrilicSDK
import com.dorvotor.core.identity.BrilicIdentity
import com.dorvotor.core.module.BrilicModuleStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK starts once per process, so its start is watched in a class (a JVM) of its own. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {

    @Test
    fun aStartInitializesTheSdkModulesAndKeepsTheInstallIdForTheNextStart() {
        val activity = ComposeProbe.startApp()
        val probe = ComposeProbe(activity.get())
        probe.waitFor { BrilicSDK.registry.statuses.value.values.none { it is BrilicModuleStatus.Pending || it is BrilicModuleStatus.Initializing } }
        val statuses = BrilicSDK.registry.statuses.value
        assertEquals(setOf("firebase", "appsflyer", "adapty", "facebook"), statuses.keys)
        listOf("appsflyer", "adapty").forEach { assertEquals(it, BrilicModuleStatus.Ready, statuses[it]) }
        // A module whose service can't start here fails with its reason.
        statuses.values.filterIsInstance<BrilicModuleStatus.Failed>().forEach { assertEquals(true, !it.message.isNullOrBlank()) }
        ComposeProbe.end(activity)
        // The next start reads the install id from here first.
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("brilic_identity", 0).getString("uaid", null)
        assertEquals(BrilicIdentity.uaid, kept)
    }
}
