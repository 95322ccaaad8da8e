/*
 * Subscribes to the view model's manageDataEvent flow. Each emission goes to a
 * ManageDataEventCollector built from the same activity and view model.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.activity.ComponentActivity

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

internal class ManageDataEventSubscription(
    private val connectionViewModel: ConnectionViewModel,
    private val activity: ComponentActivity
) {

    /**
     * This suspends the caller until manageDataEvent completes or the collecting coroutine is
     * cancelled.
     */
    internal suspend fun collectManageDataEvents() {
        connectionViewModel.manageDataEvent.collect(
            ManageDataEventCollector(
                activity,
                connectionViewModel
            )
        )
    }

}
