package com.sollano.remotecontroller.utils.connection

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.createSonyRequestBody
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.AppListBody
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.InputTextBody
import com.sollano.remotecontroller.utils.network.entity.LaunchAppBody
import com.sollano.remotecontroller.utils.network.entity.Param
import com.sollano.remotecontroller.utils.toastMe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SonyController {

    companion object {
        private fun inputText(device: ConnectableDevice, text: String) {
            CoroutineScope(Dispatchers.IO).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .inputText(authToken = Application.sonyAuthToken ?: "", InputTextBody(text = listOf(text)))
            }
        }

        private fun proceedClick(device: ConnectableDevice, btnCode: String) {
            val body = createSonyRequestBody(btnCode)
            CoroutineScope(Dispatchers.IO).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .sendButtonCode(authToken = Application.sonyAuthToken ?: "", body)
            }
        }

        private fun proceedNumberPad(device: ConnectableDevice, number: Int) {
            val btnCode = when (number) {
                0 -> "AAAAAQAAAAEAAAAJAw=="
                1 -> "AAAAAQAAAAEAAAAAAw=="
                2 -> "AAAAAQAAAAEAAAABAw=="
                3 -> "AAAAAQAAAAEAAAACAw=="
                4 -> "AAAAAQAAAAEAAAADAw=="
                5 -> "AAAAAQAAAAEAAAAEAw=="
                6 -> "AAAAAQAAAAEAAAAFAw=="
                7 -> "AAAAAQAAAAEAAAAGAw=="
                8 -> "AAAAAQAAAAEAAAAHAw=="
                9 -> "AAAAAQAAAAEAAAAIAw=="
                else -> "AAAAAQAAAAEAAAAJAw=="
            }
            val body = createSonyRequestBody(btnCode)
            CoroutineScope(Dispatchers.IO).launch {
                RetrofitClient.getInstance(device.ipAddress)
                    .sendButtonCode(authToken = Application.sonyAuthToken ?: "", body)
            }
        }

        fun findAppAndLaunch(device: ConnectableDevice, name: String) {
            getSonyApplications(device) { appList ->
                val app = appList.firstOrNull { it.title.lowercase().contains(name.lowercase()) }
                if (app != null) {
                    launchApp(device, app.uri)
                }
            }
        }

        fun getSonyApplications(device: ConnectableDevice, result: ((List<AppResult>) -> Unit)? = null) {
            CoroutineScope(Dispatchers.IO).launch {
                val response = RetrofitClient.getInstance(device.ipAddress)
                    .getApplicationsList(authToken = Application.sonyAuthToken ?: "", body = AppListBody())
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        response.body()?.result?.firstOrNull()?.let {
                            result?.invoke(it)
                        }
                    } else {
                        "Try again latter!".toastMe()
                    }
                }
            }
        }

        fun launchApp(device: ConnectableDevice, uri: String) {
            CoroutineScope(Dispatchers.IO).launch {
                val response = RetrofitClient.getInstance(device.ipAddress)
                    .launchApp(authToken = Application.sonyAuthToken ?: "", body = LaunchAppBody(params = listOf(Param(uri))))
                withContext(Dispatchers.Main) {
                    if (!response.isSuccessful) {
                        "Try again latter!".toastMe()
                    }
                }
            }
        }

        fun onPadButtonClick(device: ConnectableDevice, btnType: DPadBtnType) {
            when (btnType) {
                is DPadBtnType.Power -> proceedClick(device, "AAAAAQAAAAEAAAAVAw==")
                is DPadBtnType.Number -> proceedNumberPad(device, btnType.number)
                is DPadBtnType.Back -> proceedClick(device, "AAAAAgAAAJcAAAAjAw==")
                is DPadBtnType.Exit -> proceedClick(device, "AAAAAQAAAAEAAABjAw==")
                is DPadBtnType.Ok -> proceedClick(device, "AAAAAQAAAAEAAABlAw==")
                is DPadBtnType.Up -> proceedClick(device, "AAAAAQAAAAEAAAB0Aw==")
                is DPadBtnType.Red -> proceedClick(device, "AAAAAgAAAJcAAAAlAw==")
                is DPadBtnType.Green -> proceedClick(device, "AAAAAgAAAJcAAAAmAw==")
                is DPadBtnType.Yellow -> proceedClick(device, "AAAAAgAAAJcAAAAnAw==")
                is DPadBtnType.Blue -> proceedClick(device, "AAAAAgAAAJcAAAAkAw==")
                is DPadBtnType.Right -> proceedClick(device, "AAAAAQAAAAEAAAAzAw==")
                is DPadBtnType.Down -> proceedClick(device, "AAAAAQAAAAEAAAB1Aw==")
                is DPadBtnType.Left -> proceedClick(device, "AAAAAQAAAAEAAAA0Aw==")
                is DPadBtnType.Guide -> proceedClick(device, "AAAAAgAAAKQAAABbAw==")
                is DPadBtnType.Previous -> proceedClick(device, "AAAAAgAAAJcAAAA8Aw==")
                is DPadBtnType.Next -> proceedClick(device, "AAAAAgAAAJcAAAA9Aw==")
                is DPadBtnType.Play -> proceedClick(device, "AAAAAgAAAJcAAAAaAw==")
                is DPadBtnType.Pause -> proceedClick(device, "AAAAAgAAAJcAAAAZAw==")
                is DPadBtnType.Home -> proceedClick(device, "AAAAAQAAAAEAAABgAw==")
                is DPadBtnType.Mute -> proceedClick(device, "AAAAAQAAAAEAAAAUAw==")
                is DPadBtnType.VolumeUp -> proceedClick(device, "AAAAAQAAAAEAAAASAw==")
                is DPadBtnType.VolumeDown -> proceedClick(device, "AAAAAQAAAAEAAAATAw==")
                is DPadBtnType.ChUp -> proceedClick(device, "AAAAAQAAAAEAAAAQAw==")
                is DPadBtnType.ChDown -> proceedClick(device, "AAAAAQAAAAEAAAARAw==")
                is DPadBtnType.Netflix -> findAppAndLaunch(device, "netflix")
                is DPadBtnType.Youtube -> findAppAndLaunch(device, "youtube")
                is DPadBtnType.MegoGo -> findAppAndLaunch(device, "megogo")
                is DPadBtnType.Keyboard -> inputText(device, btnType.text)
                else -> "Unknown key command!".toastMe()
            }
        }

        fun proceedTouch(device: ConnectableDevice, x: Double, y: Double) {
            // -1 on either axis is treated as a tap
            if (x == -1.0 || y == -1.0) {
                onPadButtonClick(device, DPadBtnType.Ok)
            } else {
                if(y > 3) proceedClick(device, "AAAAAQAAAAEAAAB1Aw==")
                if(y < -3) proceedClick(device, "AAAAAQAAAAEAAAB0Aw==")
                if(x > 3) proceedClick(device, "AAAAAQAAAAEAAAAzAw==")
                if(x < -3) proceedClick(device, "AAAAAQAAAAEAAAA0Aw==")
            }
        }
    }
}
