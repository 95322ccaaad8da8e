package com.sollano.remotecontroller.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Runs after midnight: switches the launcher icon for the season and schedules the next check. */
class IconSwitchWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        IconSwitcher.checkAndSwitchIcon(applicationContext)
        IconSwitcher.scheduleDailyMidnightCheck(applicationContext)
        return Result.success()
    }
}
