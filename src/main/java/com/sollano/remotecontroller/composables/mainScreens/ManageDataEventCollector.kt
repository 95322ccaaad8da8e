/*
 * Turns each Unit emitted on a flow into a resetCmp call followed by an initCmp call on the shared
 * billing object. The progress bar is hidden through the callback given to initCmp.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.activity.ComponentActivity

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class ManageDataEventCollector(
    private val activity: ComponentActivity,
    private val connectionViewModel: ConnectionViewModel
) : FlowCollector<Unit> {

    /**
     * The emitted value carries no data, so only the arrival of an event matters.
     */
    override suspend fun emit(value: Unit) {
        Application.billingApplicationClass.resetCmp()
        Application.billingApplicationClass.initCmp(
            activity
        ) {
            connectionViewModel.hideProgressBar()
        }
    }
}
