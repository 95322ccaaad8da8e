/*
 * Switches the app's launcher entry between a default activity alias and a Christmas alias based
 * on today's date, and schedules a one-time WorkManager job for 00:05 tomorrow. checkAndSwitchIcon
 * reads the calendar and calls switchAppIcon, which disables one alias and enables the other
 * through PackageManager. scheduleDailyMidnightCheck enqueues an IconSwitchWorker request under a
 * fixed unique name.
 */
package com.sollano.remotecontroller.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

object IconSwitcher {
    private fun switchAppIcon(
        context: Context,
        enableAliasName: String,
        disableAliasName: String
    ) {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // The alias being left is disabled before the other is enabled. If both names were the
        // same, the component would end up enabled. DONT_KILL_APP keeps the running process alive
        // through each change.
        val disableAlias = ComponentName(packageName, disableAliasName)
        packageManager.setComponentEnabledSetting(
            disableAlias,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        val enableAlias = ComponentName(packageName, enableAliasName)
        packageManager.setComponentEnabledSetting(
            enableAlias,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

    }

    fun checkAndSwitchIcon(context: Context) {
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // The window runs from December 10 through January 25, both days included. For example,
        // Jan 25 gives true, Jan 26 gives false, and Dec 9 gives false.
        val isChristmasTime =
            (currentMonth == Calendar.DECEMBER && currentDay >= 10) || (currentMonth == Calendar.JANUARY && currentDay <= 25)
        // Each branch sets both aliases outright, so running the check again on the same day
        // leaves the same state.
        if (isChristmasTime) {
            switchAppIcon(
                context,
                enableAliasName = "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasChristmas",
                disableAliasName = "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasDefault"
            )
        } else {
            switchAppIcon(
                context,
                enableAliasName = "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasDefault",
                disableAliasName = "tv.remote.control.universal.smart.plus.roku.firestick.cast.MainActivityAliasChristmas"
            )
        }

    }

    fun scheduleDailyMidnightCheck(context: Context){
        val now = Calendar.getInstance()
        // The target is 00:05 local time on the next calendar day.
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 5) // 12:05 AM
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // For example, at 22:00 the delay to 00:05 is 2h05m, which is 7,500,000 ms.
        val delay = midnight.timeInMillis - now.timeInMillis

        // Tomorrow at 00:05 is normally at least five minutes ahead. This branch only adds one day
        // if the computed difference comes out negative.
        val initialDelay = if (delay < 0) {
            delay + TimeUnit.DAYS.toMillis(1)
        } else {
            delay
        }

        val workRequest = OneTimeWorkRequestBuilder<IconSwitchWorker>()
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()

        // With REPLACE, a new call cancels any pending "DailyIconCheck" request, so at most one
        // such request stays queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "DailyIconCheck",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

}
