/*
 * Reports whether the device has an internet-capable network as a cold Flow of booleans. Each
 * collector registers its own ConnectivityManager callback and tracks the set of networks
 * currently available. A network appearing emits true; a network being lost emits false only once
 * the set is empty. The current state is sent first. The callback is unregistered when collection
 * stops, and conflate keeps only the latest value for slow collectors.
 */
package com.sollano.remotecontroller.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.getSystemService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class ConnectivityManagerNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) : NetworkMonitor {

    override val isOnline: Flow<Boolean> =
        callbackFlow {
            val connectivityManager = context.getSystemService<ConnectivityManager>()
            // Without the system service no updates can ever arrive, so a single false is emitted
            // and the flow completes.
            if (connectivityManager == null) {
                channel.trySend(false)
                channel.close()
                return@callbackFlow
            }

            // Networks are tracked individually, so losing one of two (say Wi‑Fi while cellular
            // remains) still reports true.
            val networks = mutableSetOf<Network>()
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networks += network
                    channel.trySend(true)
                }

                override fun onLost(network: Network) {
                    networks -= network
                    channel.trySend(networks.isNotEmpty())
                }
            }

            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            connectivityManager.registerNetworkCallback(networkRequest, callback)

            // Seeds the flow with the present state instead of waiting for the first callback.
            channel.trySend(connectivityManager.isCurrentlyConnected())

            awaitClose {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }
            .conflate()

    /**
     * Yields false when there is no active network or its capabilities cannot be read.
     */
    @Suppress("DEPRECATION")
    private fun ConnectivityManager.isCurrentlyConnected() = activeNetwork
        ?.let(::getNetworkCapabilities)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ?: false
}
