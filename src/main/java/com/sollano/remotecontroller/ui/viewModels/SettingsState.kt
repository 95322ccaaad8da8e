package com.sollano.remotecontroller.ui.viewModels

/** A request from the settings tab: the addresses of a contact e-mail, or something to print. */
data class SettingsState(val contactEmail: Array<String>? = null, val printable: Any? = null)
