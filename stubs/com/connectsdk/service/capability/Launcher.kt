// Stand-in for the Connect SDK (not served by the registry): the app-launcher capability.
package com.connectsdk.service.capability

import com.connectsdk.core.AppInfo
import com.connectsdk.service.command.ServiceCommandError

interface Launcher {
    interface AppListListener {
        fun onSuccess(appList: List<AppInfo>)
        fun onError(error: ServiceCommandError)
    }

    interface AppLaunchListener {
        fun onSuccess(appId: String)
        fun onError(error: ServiceCommandError)
    }

    fun getAppList(listener: AppListListener)
    fun launchApp(appId: String, listener: AppLaunchListener?)
}
