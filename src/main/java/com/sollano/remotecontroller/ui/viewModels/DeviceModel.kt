package com.sollano.remotecontroller.ui.viewModels

/** The TV family that decides which controller talks to the connected TV. */
enum class DeviceModel { Sony, Samsung, Android, FireTV, VizioTV, Default }
