/*
 * Three fixed connection outcomes; a when over them needs no else branch.
 */
package com.sollano.remotecontroller.ui.viewModels

sealed class ConnectionCallback {
    data object Connected : ConnectionCallback()
    data object Disconnected : ConnectionCallback()
    data object Error : ConnectionCallback()
}
