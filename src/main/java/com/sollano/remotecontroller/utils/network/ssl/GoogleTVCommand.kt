package com.sollano.remotecontroller.utils.network.ssl

/** One message of the remote session, as it goes on the wire (length first). */
class GoogleTVCommand(val message: ByteArray)
