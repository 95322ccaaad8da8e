/*
 * Launches an app through the view model by the entity's deep link, sending an empty string when
 * the entity or its link is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal class AppLaunchAction(
    private val model: ConnectionViewModel,
    private val entity: AppsIconsEntity?,
) : () -> Unit {

    override fun invoke() {
        model.launchApplication(entity?.deepLink ?: "")
    }
}
