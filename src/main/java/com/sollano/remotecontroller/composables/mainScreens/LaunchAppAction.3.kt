package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: AppsIconsEntity?
) : () -> Unit {
    override operator fun invoke() {
        // A null app still makes the launch call, with an empty deep link.
        connectionViewModel.launchApplication(app?.deepLink ?: "")
    }
}
