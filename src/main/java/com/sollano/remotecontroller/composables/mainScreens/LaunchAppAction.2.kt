package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult

internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppResult?
) : Function0<Unit> {
    /**
     * A null app still calls launchApplication, with an empty uri instead of skipping the launch.
     */
    override fun invoke() {
        connectionViewModel.launchApplication(app?.uri ?: "")
    }
}
