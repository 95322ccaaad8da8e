/*
 * Reduces any of four app descriptions to one id string and, when invoked, passes that string to
 * the view model's launchApplication.
 */
package com.sollano.remotecontroller.composables.mainScreens

import com.connectsdk.core.AppInfo
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.interfaces.VizioAppBody

/** Launches an app of any family's list on the connected TV by its uri, deep link or id. */
internal class LaunchAppAction(
    private val connectionViewModel: ConnectionViewModel,
    private val id: String
) : Function0<Unit> {
    /**
     * A null app or a null uri falls back to an empty string, which is still passed on when
     * invoked.
     */
    constructor(connectionViewModel: ConnectionViewModel, app: AppResult?) : this(connectionViewModel, app?.uri ?: "")

    constructor(connectionViewModel: ConnectionViewModel, app: AppsIconsEntity?) : this(connectionViewModel, app?.deepLink ?: "")

    /**
     * Only the pair's first element is kept; the VizioAppBody is not read.
     */
    constructor(connectionViewModel: ConnectionViewModel, app: Pair<String, VizioAppBody>) : this(connectionViewModel, app.first)

    constructor(connectionViewModel: ConnectionViewModel, app: AppInfo) : this(connectionViewModel, app.id)

    /**
     * No check is made here; the stored id goes to launchApplication exactly as given.
     */
    override fun invoke() {
        connectionViewModel.launchApplication(id)
    }
}
