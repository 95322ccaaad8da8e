package com.sollano.remotecontroller.composables.mainScreens

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

// Launches the given application on the connected TV
internal class LaunchAppAction(
	private val connectionViewModel: ConnectionViewModel, private val app: AppInfo
) : () -> Unit {
	/**
	 * The same id-based launch the grid uses with each pair's first value.
	 */
	override fun invoke() {
		connectionViewModel.launchApplication(app.id)
	}
}
