package com.sollano.remotecontroller.utils.network.ssl

/** What a TV's pairing reports: connected, waiting for the PIN the TV shows, or given up. */
enum class ConnectionStatus { Success, OpenPin, Cancel }
