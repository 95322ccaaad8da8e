package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult

internal class LaunchAppAction(
    private val viewModel: ConnectionViewModel,
    private val entity: AppResult,
) : () -> Unit {
    /**
     * Only the entity's uri is used; its other fields are ignored.
     */
    override fun invoke() {
        viewModel.launchApplication(entity.uri)
    }
}
