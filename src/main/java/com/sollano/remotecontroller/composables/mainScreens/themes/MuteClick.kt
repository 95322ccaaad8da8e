/*
 * Click handler that forwards a Mute pad-button press to the connection view model each time it is
 * invoked.
 */
package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

internal class MuteClick(private val connectionViewModel: ConnectionViewModel) : () -> Unit {
	override fun invoke() {
		connectionViewModel.onPadButtonClick(DPadBtnType.Mute)
	}
}
