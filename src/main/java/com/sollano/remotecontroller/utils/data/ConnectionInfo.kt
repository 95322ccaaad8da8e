/*
 * Pairs an IP address with a token, as read back by SamsungConnectionDataStore.
 */
package com.sollano.remotecontroller.utils.data

data class ConnectionInfo(val ipAddress: String, val token: String)
