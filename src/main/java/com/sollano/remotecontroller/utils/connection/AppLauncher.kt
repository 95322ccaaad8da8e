package com.sollano.remotecontroller.utils.connection

import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

object AppLauncher {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * One replayed slot with DROP_OLDEST means a newer app id replaces one the collector has not
     * yet taken, and emitting never suspends. The collector subscribes on an IO thread after init
     * returns, and the replayed slot keeps an id emitted before that for it.
     */
    private val launchFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Debounce rapid launch requests so only the last one within 300 ms is sent
        scope.launch {
            launchFlow.debounce(300).collect { appId ->
                runApplicationInternal(appId)
            }
        }
    }

    private suspend fun runApplicationInternal(appId: String) {
        // Requests are silently skipped when no device or IP address is set.
        Application.tvDevice?.let { device ->
            device.ipAddress?.let {
                try {
                    val instance = RetrofitClient.getSamsungInstance(it)
                    instance.runApp("api/v2/applications/${appId}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun runApplication(appId: String) {
        // Returns at once and never fails, so this can be called from the main thread.
        launchFlow.tryEmit(appId)
    }
}
