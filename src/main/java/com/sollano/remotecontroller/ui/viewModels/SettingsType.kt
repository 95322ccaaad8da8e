package com.sollano.remotecontroller.ui.viewModels

/** The rows of the settings screen that ConnectionViewModel.openSettingsItem handles. */
enum class SettingsType { Privacy, Terms, Support, Share, Rate, Muzoff, Alarmio, SwipeGuru, ManageData }
