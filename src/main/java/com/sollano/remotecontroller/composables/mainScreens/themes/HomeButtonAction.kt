package com.sollano.remotecontroller.composables.mainScreens.themes

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType

/**
 * Click action that sends a Home press to the view model as a pad button.
 */
internal class HomeButtonAction(private val connectionViewModel: ConnectionViewModel) : () -> Unit {

    override fun invoke() {
        connectionViewModel.onPadButtonClick(DPadBtnType.Home)
    }
}
