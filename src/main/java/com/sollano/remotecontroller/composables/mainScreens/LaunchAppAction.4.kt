package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val app: Pair<String, VizioAppBody>,
) : Function0<Unit> {
    override fun invoke() {
        // Launches by the pair's string key, the same value the item shows as its title.
        connectionViewModel.launchApplication(app.first)
    }
}
