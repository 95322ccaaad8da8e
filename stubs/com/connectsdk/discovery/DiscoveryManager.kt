// Stand-in for the Connect SDK (not served by the registry): finds TVs on the network by SSDP.
// It sends M-SEARCH for the webOS second-screen and DIAL service types, reads each answer's
// device description (LOCATION) and reports one ConnectableDevice per address to its listeners,
// on the main thread. The address it searches is the setting "connectsdk.ssdp.address"
// (a system property, one address or several separated by commas; default the SSDP multicast group
// 239.255.255.250), port "connectsdk.ssdp.port".
package com.connectsdk.discovery

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceDescription
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Devices are keyed by IP address and never dropped once found, while the real manager removes a
 * device that its discovery providers lose.
 */
class DiscoveryManager private constructor() {
    private val listeners = CopyOnWriteArrayList<DiscoveryManagerListener>()
    private val devices = ConcurrentHashMap<String, ConnectableDevice>()
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var searcher: Thread? = null

    fun addListener(listener: DiscoveryManagerListener) {
        listeners.addIfAbsent(listener)
        devices.values.forEach { device -> main.post { listener.onDeviceAdded(this, device) } }
    }

    fun removeListener(listener: DiscoveryManagerListener) {
        listeners.remove(listener)
    }

    /**
     * While the thread field is set, a second call does nothing, and there is no stop here, so the
     * search runs until the process ends; the real manager has stop() to end discovery.
     */
    fun start() {
        if (searcher != null) return
        searcher = Thread({ search() }, "ssdp-search").apply { isDaemon = true; start() }
    }

    private fun search() {
        val port = System.getProperty("connectsdk.ssdp.port", "1900").toInt()
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 500
                while (!Thread.currentThread().isInterrupted) {
                    // Read on every round, so a changed setting takes effect without a restart.
                    val addresses = System.getProperty("connectsdk.ssdp.address", "239.255.255.250").split(',').map { InetAddress.getByName(it.trim()) }
                    for (st in SERVICE_TYPES.keys) for (address in addresses) {
                        val request = "M-SEARCH * HTTP/1.1\r\nHOST: ${address.hostAddress}:$port\r\n" +
                            "MAN: \"ssdp:discover\"\r\nMX: 1\r\nST: $st\r\n\r\n"
                        socket.send(DatagramPacket(request.toByteArray(), request.length, address, port))
                    }
                    val until = System.currentTimeMillis() + 3000
                    while (System.currentTimeMillis() < until && !Thread.currentThread().isInterrupted) {
                        val packet = DatagramPacket(ByteArray(2048), 2048)
                        try {
                            socket.receive(packet)
                        } catch (e: SocketTimeoutException) {
                            continue
                        }
                        answer(String(packet.data, 0, packet.length), packet.address.hostAddress ?: continue)
                    }
                }
            }
        } catch (e: Exception) {
            if (!Thread.currentThread().isInterrupted) {
                main.post { listeners.forEach { it.onDiscoveryFailed(this, com.connectsdk.service.command.ServiceCommandError(0, e.message)) } }
            }
        }
    }

    private fun answer(response: String, ip: String) {
        val headers = response.split("\r\n").mapNotNull { line ->
            line.indexOf(':').takeIf { it > 0 }?.let { line.substring(0, it).trim().uppercase() to line.substring(it + 1).trim() }
        }.toMap()
        val serviceId = SERVICE_TYPES[headers["ST"]] ?: return
        val existing = devices[ip]
        if (existing?.getServiceByName(serviceId) != null) return
        val location = headers["LOCATION"] ?: return
        val xml = try { URL(location).readText() } catch (e: Exception) { return }
        fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)
        val description = ServiceDescription(serviceId, tag("friendlyName"), tag("modelName"), tag("manufacturer"))
        val device = existing ?: ConnectableDevice(ip, description.friendlyName ?: ip, description.modelName)
        device.addService(if (serviceId == "webOS TV") WebOSTVService(description, ip) else DeviceService(description))
        devices[ip] = device
        main.post { listeners.forEach { if (existing == null) it.onDeviceAdded(this, device) else it.onDeviceUpdated(this, device) } }
    }

    companion object {
        private val SERVICE_TYPES = mapOf(
            "urn:lge-com:service:webos-second-screen:1" to "webOS TV",
            "urn:dial-multiscreen-org:service:dial:1" to "DIAL",
        )
        private var instance: DiscoveryManager? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) instance = DiscoveryManager()
        }

        @JvmStatic
        fun getInstance(): DiscoveryManager =
            instance ?: throw IllegalStateException("Call DiscoveryManager.init(Context) first")
    }
}
