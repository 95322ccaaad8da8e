package com.sollano.remotecontroller

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's NsdManager has no system service behind it: a resolve never answers. This shadow
 * answers as the network of stand-in TVs would: none of them advertises the Android TV remote
 * service and none the Fire TV one, so a search finds nothing and every resolve fails (answered on
 * the main thread, as NsdManager calls back).
 */
@Implements(NsdManager::class)
class StandInNsd {
    @Implementation
    protected fun discoverServices(serviceType: String, protocolType: Int, listener: NsdManager.DiscoveryListener) {
        Handler(Looper.getMainLooper()).post { listener.onDiscoveryStarted(serviceType) }
    }

    @Implementation
    protected fun stopServiceDiscovery(listener: NsdManager.DiscoveryListener) {}

    @Implementation
    protected fun resolveService(serviceInfo: NsdServiceInfo, listener: NsdManager.ResolveListener) {
        Handler(Looper.getMainLooper()).post { listener.onResolveFailed(serviceInfo, NsdManager.FAILURE_INTERNAL_ERROR) }
    }
}
