/*
 * Finds devices on the local network with DNS-SD and reports each resolved one as a service name
 * and host address through onDeviceDiscovered. discoverServices installs a discovery listener, and
 * each found service is passed to resolveService one at a time. Services found while a resolve is
 * running wait in pendingResolves until that resolve finishes or fails. stopDiscovery hands
 * NsdManager the listener stored by discoverServices, so it relies on that call having run first.
 */
package com.sollano.remotecontroller.utils.network

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import java.util.ArrayDeque

class NsdDiscoveryManager(
    context: Context
) {

    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    /**
     * Services found while a resolve is running wait here in arrival order, and each finished or
     * failed resolve takes the next one off the head.
     */
    private val pendingResolves = ArrayDeque<NsdServiceInfo>()
    /**
     * True from the start of a resolveService call until its listener reports back, so at most one
     * resolve runs at a time.
     */
    private var resolving = false

    /**
     * Receives the service name and the resolved host address as text, such as a device name and
     * 192.168.1.20.
     */
    var onDeviceDiscovered: ((String, String) -> Unit)? = null

    fun discoverServices(serviceType: String) {
        discoveryListener = object : NsdManager.DiscoveryListener {

            override fun onDiscoveryStarted(regType: String?) {
                Log.d("dis_test", "started")
            }

            override fun onServiceFound(service: NsdServiceInfo?) {
                if (resolving) {
                    pendingResolves.add(service!!)
                    return
                }
                resolving = true
                nsdManager.resolveService(service!!, object : NsdManager.ResolveListener {

                    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                        resolving = false
                        // Passing the next queued service back into onServiceFound starts its
                        // resolve now that resolving is false, so one failure does not stall the
                        // queue.
                        pendingResolves.poll()?.let { onServiceFound(it) }
                        Log.e("dis_test", "Resolve failed: $errorCode")
                    }

                    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
                        resolving = false
                        // The next queued resolve starts before this result is reported. A result
                        // that has no host is dropped without calling onDeviceDiscovered.
                        pendingResolves.poll()?.let { onServiceFound(it) }
                        val host = serviceInfo?.host?.hostAddress ?: return
                        onDeviceDiscovered?.invoke(serviceInfo.serviceName, host)
                    }
                })
                Log.d("dis_test", "found - ${service.serviceName}")
            }

            override fun onServiceLost(service: NsdServiceInfo?) {
                Log.d("dis_test", "lost")
            }

            override fun onDiscoveryStopped(serviceType: String?) {
                Log.d("dis_test", "stoped")
            }

            override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
                Log.d("dis_test", "failed")
            }

            override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
                Log.d("dis_test", "stop failed")
            }
        }

        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener)
    }

    fun stopDiscovery() {
        nsdManager.stopServiceDiscovery(discoveryListener)
    }
}
