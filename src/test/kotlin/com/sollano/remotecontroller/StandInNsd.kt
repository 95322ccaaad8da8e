package com.sollano.remotecontroller

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's NsdManager has no system service behind it: a resolve never answers. This shadow
 * answers as the network of stand-in TVs would: only the stand-in Android TVs in [androidTvs]
 * advertise the Android TV remote service and none the Fire TV one, so a search finds nothing and
 * every other resolve fails (answered on the main thread, as NsdManager calls back).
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
        val ip = androidTvs[serviceInfo.serviceName]?.takeIf { serviceInfo.serviceType.startsWith("_androidtvremote2._tcp") }
        Handler(Looper.getMainLooper()).post {
            if (ip == null) listener.onResolveFailed(serviceInfo, NsdManager.FAILURE_INTERNAL_ERROR)
            else listener.onServiceResolved(serviceInfo.apply { host = InetAddress.getByName(ip); port = 6466 })
        }
    }

    companion object {
        /** The stand-in Android TVs that a test starts, by name: each advertises the remote service at its address. */
        val androidTvs = ConcurrentHashMap<String, String>()
    }
}
