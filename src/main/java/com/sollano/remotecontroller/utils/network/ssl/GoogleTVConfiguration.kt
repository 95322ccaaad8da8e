package com.sollano.remotecontroller.utils.network.ssl

/**
 * Where and how to reach an Android TV: its remote-session port, the pairing port, the pause in ms
 * between reconnect attempts and how many attempts a reconnect makes.
 */
class GoogleTVConfiguration {
    var ipAddress: String = ""
    var googletvPort: Int = 6466
    var pairingPort: Int = 6467
    var delay: Int = 100
    var reconnect: Int = 5
}
