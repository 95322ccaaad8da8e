/*
 * Holds the remote-control state for the TV screens. It collects TVs found by the Connect SDK
 * discovery manager and by an NSD search, connects to the one the user picks, and routes d-pad,
 * touch, app-list and app-launch requests to the controller for that TV's model. The chosen
 * device, model, tokens and certificates live in Application companion fields, so every method
 * reads and resets that shared state rather than a local copy. A connection starts in
 * startDeviceConnection, may pause for a PIN that comes back through sendDevicePairingCode, and
 * ends in a ConnectionCallback delivered on the main thread. Discovery results are kept in plain
 * lists and published to LiveData as copies, while settings actions and a progress flag are
 * exposed as flows.
 */
package com.sollano.remotecontroller.ui.viewModels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.connectsdk.core.AppInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.command.ServiceCommandError
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.Application.Companion.androidCert
import com.sollano.remotecontroller.Application.Companion.appsForFilter
import com.sollano.remotecontroller.Application.Companion.clearLaunchCount
import com.sollano.remotecontroller.Application.Companion.currentDeviceModel
import com.sollano.remotecontroller.Application.Companion.fireTVAuthToken
import com.sollano.remotecontroller.Application.Companion.peerCert
import com.sollano.remotecontroller.Application.Companion.sonyAuthToken
import com.sollano.remotecontroller.Application.Companion.tvDevice
import com.sollano.remotecontroller.Application.Companion.vizioTVAuthToken
import com.sollano.remotecontroller.Application.Companion.vizioTVRequestToken
import com.sollano.remotecontroller.utils.*
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.connection.FireTVController
import com.sollano.remotecontroller.utils.connection.LGController
import com.sollano.remotecontroller.utils.connection.SamsungController
import com.sollano.remotecontroller.utils.connection.SonyController
import com.sollano.remotecontroller.utils.connection.VizioTVController
import com.sollano.remotecontroller.utils.connection.interfaces.ControllerListener
import com.sollano.remotecontroller.utils.connection.interfaces.DPadBtnType
import com.sollano.remotecontroller.utils.network.NsdDiscoveryManager
import com.sollano.remotecontroller.utils.network.controllers.AppsRetrofitClient
import com.sollano.remotecontroller.utils.network.controllers.SamsungAppsWebSocket
import com.sollano.remotecontroller.utils.network.controllers.SamsungTVWebSocket
import com.sollano.remotecontroller.utils.network.entity.AppResult
import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity
import com.sollano.remotecontroller.utils.network.entity.FireTvDeviceEntity
import com.sollano.remotecontroller.utils.network.ssl.ConnectionStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Acts both as the Connect SDK discovery listener and as the ControllerListener that the remote
 * pad reports presses and touches to. UI hooks such as connectionCallback, openConnection,
 * openPairingDialog and openKeyboard are nullable lambdas set by the screen. When a hook is null,
 * the matching event does nothing.
 */
@HiltViewModel
class ConnectionViewModel @Inject constructor() : ViewModel(), DiscoveryManagerListener,
    ControllerListener {

    /**
     * Working list of discovered TVs. Each change is published to _devices as a new ArrayList, so
     * observers never share this mutable list.
     */
    internal val localDeviceList = ArrayList<ConnectableDevice>()
    /**
     * Fire TVs found over NSD, with at most one entry per IP address because setupNSDDiscovery
     * skips an IP that is already listed.
     */
    internal val localFireTvDeviceList = ArrayList<FireTvDeviceEntity>()
    internal val _devices = MutableLiveData<List<ConnectableDevice>>(listOf())
    internal val _fireTVDevices = MutableLiveData<List<FireTvDeviceEntity>>(listOf())
    /**
     * Stays null until a Connect SDK app list has loaded. Sony apps go to _sonyApplications
     * instead.
     */
    internal val _applications = MutableLiveData<Array<AppInfo>?>(null)
    private val _sonyApplications = MutableLiveData<List<AppResult>?>(null)
    internal val _applicationIcons = MutableLiveData<List<AppsIconsEntity>?>(null)

    /**
     * Created with no replay and no buffer, so emit suspends until the current collectors take the
     * event. An emit with no collector is lost.
     */
    private val _manageDataEvent = MutableSharedFlow<Unit>()
    val manageDataEvent: SharedFlow<Unit> = _manageDataEvent

    private val _showProgressBar = MutableStateFlow(false)
    val showProgressBar: StateFlow<Boolean> = _showProgressBar

    private val _settingsState = MutableStateFlow(SettingsState())
    val settingsState: StateFlow<SettingsState> = _settingsState

    /** Whether the apps tab shows its grid; its toolbar's back clears it. */
    val showApps = MutableStateFlow(true)

    /**
     * Seeded once when the view model is built. checkConsentFormAvailable re-reads the value from
     * the billing class.
     */
    private val _isConsentFormAvailable = MutableStateFlow(Application.billingApplicationClass.isConsentFormAvailable())
    val isConsentFormAvailable = _isConsentFormAvailable.asStateFlow()

    /**
     * Receives Connected, Disconnected or Error for every connection path, always through
     * invokeConnectionCallback.
     */
    var connectionCallback: ((ConnectionCallback) -> Unit)? = null
    var openConnection: (() -> Unit)? = null
    private var mDiscoveryManager: DiscoveryManager? = null
    var openPairingDialog: (() -> Unit)? = null
    private var nsdDiscoveryManager: NsdDiscoveryManager? = null
    var openKeyboard: (() -> Unit)? = null

    /**
     * Does nothing without local network access, and nsdDiscoveryManager then stays null.
     */
    fun setupNSDDiscovery(context: Context) {
        if (context.hasLocalNetworkAccess()) {
            nsdDiscoveryManager = NsdDiscoveryManager(context).apply {

                // Discoveries with a null or empty IP or model are ignored, and an IP already
                // listed is not added again. The manager reports the service name first.
                onDeviceDiscovered = discovered@{ model, ip ->
                    if (ip.isNullOrEmpty() || model.isNullOrEmpty()) return@discovered

                    val newDevice = FireTvDeviceEntity(ip, model)
                    val existingDevice = localFireTvDeviceList.firstOrNull { it.ipAddress == ip }

                    // A Fire TV found over NSD replaces its generic discovery entry
                    if (existingDevice == null) {
                        localFireTvDeviceList.add(newDevice)
                        // Drops every generic entry whose IP now belongs to a Fire TV. For
                        // example, if discovery listed a device at IP X and NSD later reports a
                        // Fire TV at X, only the Fire TV entry remains.
                        localDeviceList.removeAll { it.ipAddress in localFireTvDeviceList.map { device -> device.ipAddress } }
                    }

                    // Runs for every accepted discovery, including a repeated IP, so the lists are
                    // published again even when nothing was added.
                    viewModelScope.launch {
                        this@ConnectionViewModel.publishDiscoveredDevices()
                    }
                }
            }

            // Results arrive one service at a time through onDeviceDiscovered above.
            nsdDiscoveryManager?.discoverServices("_amzn-wplay._tcp")
        }
    }

    /**
     * Tears down any pairing that may be in progress, whatever the controller type, and then
     * clears the shared device and model. The Vizio PIN request is cancelled only while a request
     * token exists.
     */
    fun cancelConnection(device: ConnectableDevice? = tvDevice) {
        device?.let { d -> isFireTVDevice(d) { isFireTV -> if (isFireTV) FireTVController.verifyPIN(d, "") } }
        if (vizioTVRequestToken != null) { device?.let { VizioTVController.cancelPinRequest(it) } }
        AndroidTVController.cancelConnection()
        // The pairing is cancelled before tvDevice is nulled, because afterwards the safe call
        // would reach nothing.
        tvDevice?.cancelPairing()
        tvDevice = null
        currentDeviceModel = null
    }

    /**
     * Receives Connect SDK events for the Default path only. proceedConnect and
     * connectToFirstDevice register it on the chosen device.
     */
    private val deviceListener = object : ConnectableDeviceListener {

        // Only the Default path attaches this listener, so the model is set to Default here on
        // readiness rather than when the connection starts.
        override fun onDeviceReady(device: ConnectableDevice) {
            currentDeviceModel = DeviceModel.Default
            invokeConnectionCallback(ConnectionCallback.Connected)
        }

        // Clears the device and detaches this listener, but leaves currentDeviceModel as it was.
        override fun onDeviceDisconnected(device: ConnectableDevice) {
            "Device disconnected!".toastMe()
            if (vizioTVRequestToken != null) {
                cancelConnection(device)
            }
            tvDevice?.removeListener(this)
            tvDevice = null
        }

        // FIRST_SCREEN needs only a confirmation on the TV. PIN_CODE and MIXED open the dialog,
        // whose PIN comes back through sendDevicePairingCode. Any other pairing type is ignored.
        override fun onPairingRequired(device: ConnectableDevice, service: DeviceService, pairingType: PairingType) {
            when (pairingType) {
                PairingType.FIRST_SCREEN -> {
                    "Confirm pairing on your TV".toastMe()
                }
                PairingType.PIN_CODE, PairingType.MIXED -> {
                    "Pin is required!".toastMe()
                    invokeOpenPairingDialog()
                }
                else -> {}
            }
        }

        override fun onCapabilityUpdated(device: ConnectableDevice, added: List<String>, removed: List<String>) {}

        // Unlike a disconnect, a failure also clears the model and reports Error to the screen.
        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            "Connection failed!".toastMe()
            currentDeviceModel = null
            invokeConnectionCallback(ConnectionCallback.Error)
            tvDevice?.removeListener(this)
            tvDevice = null
        }
    }

    /**
     * Treats the TV as connected when any one check passes: a connected Connect SDK device, the
     * Sony model, a live Android TV or Samsung socket, or a stored Fire TV or Vizio token. When
     * none passes, it shows a toast and calls action(false).
     */
    private fun ifDeviceConnected(action: (Boolean) -> Unit) {
        if (tvDevice?.isConnected != true &&
            currentDeviceModel != DeviceModel.Sony &&
            !AndroidTVController.isConnected() &&
            !SamsungTVWebSocket.isConnected() &&
            fireTVAuthToken.isNullOrEmpty() &&
            vizioTVAuthToken.isNullOrEmpty()) {
            // An Android TV that is still reconnecting gets no callback
            if (currentDeviceModel == DeviceModel.Android) {
                "Reconnecting... Please try again!".toastMe()
                return
            }
            "First, connect to the TV in the local network.".toastMe()
            action(false)
            return
        }
        action(true)
    }

    internal fun invokeConnectionCallback(callback: ConnectionCallback) {
        // Main.immediate runs the hook at once when already on the main thread and otherwise posts
        // it there. Controller callbacks from any thread therefore reach the UI on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main.immediate) { connectionCallback?.invoke(callback) }
    }

    internal fun invokeOpenPairingDialog() {
        viewModelScope.launch(Dispatchers.Main.immediate) { openPairingDialog?.invoke() }
    }

    /**
     * Adds the device as given and republishes the whole list. A null device is ignored.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            localDeviceList.add(it)
            _devices.value = ArrayList(localDeviceList)
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Removes by IP, so every entry sharing that IP goes. A null device matches entries whose
        // IP is also null.
        localDeviceList.removeIf { it.ipAddress ==  device?.ipAddress }
        _devices.value = ArrayList(localDeviceList)
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            // Entries for webOS TVs are kept as they are
            localDeviceList.replaceAll { existingDevice -> if (existingDevice.ipAddress == device.ipAddress && existingDevice.serviceId != "webOS TV") device else existingDevice }
            _devices.value = ArrayList(localDeviceList)
        }
    }

    /**
     * Any discovery failure is reported as missing Wi-Fi and publishes an empty list.
     * localDeviceList itself is left unchanged.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        "No wifi connection, please first connect to wifi!".toastMe()
        _devices.value = emptyList()
    }

    /**
     * Haptics run only for a connected TV with vibration enabled. With no connection, the press
     * opens the connection screen instead.
     */
    override fun onPadButtonClick(btnType: DPadBtnType) {
        ifDeviceConnected { isConnected ->
            if (isConnected) {
                if (vibrationStatus) {
                    runHapticEffect?.invoke()
                }
                // The "tvDevice ?: return" guards skip the press if the device was cleared before
                // the model callback ran.
                getDeviceModel(tvDevice) { deviceModel ->
                    when (deviceModel) {
                        DeviceModel.Sony -> SonyController.onPadButtonClick(tvDevice ?: return@getDeviceModel, btnType)
                        DeviceModel.Samsung -> SamsungController.onPadButtonClick(btnType)
                        DeviceModel.Android -> AndroidTVController.onPadButtonClick(btnType)
                        DeviceModel.FireTV -> FireTVController.onPadButtonClick(tvDevice ?: return@getDeviceModel, btnType)
                        DeviceModel.VizioTV -> VizioTVController.onPadButtonClick(tvDevice ?: return@getDeviceModel, btnType)
                        DeviceModel.Default -> LGController.onPadButtonClick(btnType)
                    }
                }
            } else {
                openConnection?.invoke()
            }
        }
    }

    override fun onTouch(data: DPadBtnType.TouchPad, handleClick: Boolean) {
        ifDeviceConnected { isConnected ->
            if (isConnected) {
                getDeviceModel(tvDevice) { deviceModel ->
                    when (deviceModel) {
                        DeviceModel.Sony -> {
                            val device = tvDevice ?: return@getDeviceModel
                            // The device is captured before launching, so the IO coroutine keeps
                            // sending to it even if tvDevice changes meanwhile.
                            CoroutineScope(IO).launch { sendTouchPad(device, data) }
                        }
                        DeviceModel.Samsung -> SamsungController.proceedTouch(data.x, data.y, handleClick)
                        DeviceModel.Android -> AndroidTVController.proceedTouch(data.x, data.y)
                        DeviceModel.FireTV -> FireTVController.proceedTouch(tvDevice ?: return@getDeviceModel, data.x, data.y)
                        DeviceModel.VizioTV -> VizioTVController.proceedTouch(tvDevice ?: return@getDeviceModel, data.x, data.y)
                        DeviceModel.Default -> {
                            // A coordinate of -1.0 on either axis marks a tap. With handleClick,
                            // (-1.0, 5.0) clicks, while (3.0, 5.0), or a -1.0 without handleClick,
                            // is passed to move.
                            if ((data.x == -1.0 || data.y == -1.0) && handleClick) {
                                tvDevice?.getCapability(MouseControl::class.java)?.click()
                            } else {
                                tvDevice?.getCapability(MouseControl::class.java)?.move(data.x, data.y)
                            }
                        }
                    }
                }
            } else {
                openConnection?.invoke()
            }
        }
    }

    /**
     * Resets the shared device, model, certificates and Samsung sockets before resolving the new
     * device's model, so state from a previous TV is not carried into this attempt. Each model's
     * controller then reports Success, OpenPin or Cancel. OpenPin stores the device so that
     * sendDevicePairingCode can find it.
     */
    private fun proceedConnect(device: ConnectableDevice, isLocalCall: Boolean = false) {
        currentDeviceModel = null
        tvDevice = null
        androidCert = null
        peerCert = null
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        getDeviceModel(device) { deviceModel ->
            when (deviceModel) {
                DeviceModel.Sony -> startSonyConnection(device)
                DeviceModel.Android -> {
                    AndroidTVController.startConnection(device) { status ->
                        when (status) {
                            ConnectionStatus.Success -> {
                                tvDevice = device
                                currentDeviceModel = DeviceModel.Android
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            // Cancel undoes this attempt's state and reports Disconnected rather
                            // than Error.
                            ConnectionStatus.Cancel -> {
                                tvDevice = null
                                currentDeviceModel = null
                                AndroidTVController.cancelConnection()
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                DeviceModel.FireTV -> {
                    FireTVController.startConnection(device) { status ->
                        when (status) {
                            ConnectionStatus.Success -> {
                                tvDevice = device
                                currentDeviceModel = DeviceModel.FireTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            ConnectionStatus.Cancel -> {
                                tvDevice = null
                                currentDeviceModel = null
                                fireTVAuthToken = null
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                DeviceModel.VizioTV -> {
                    VizioTVController.startConnection(device) { status ->
                        when (status) {
                            ConnectionStatus.Success -> {
                                tvDevice = device
                                currentDeviceModel = DeviceModel.VizioTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            }
                            ConnectionStatus.OpenPin -> {
                                tvDevice = device
                                invokeOpenPairingDialog()
                            }
                            ConnectionStatus.Cancel -> {
                                tvDevice = null
                                currentDeviceModel = null
                                vizioTVRequestToken = null
                                vizioTVAuthToken = null
                                invokeConnectionCallback(ConnectionCallback.Disconnected)
                            }
                        }
                    }
                }
                // Samsung connects on an IO coroutine, and isLocalCall is used only on this path.
                DeviceModel.Samsung -> CoroutineScope(IO).launch {
                    connectSamsung(device, isLocalCall)
                }
                // The Default path clears the Sony token, attaches deviceListener and connects.
                // deviceListener then sets the model in onDeviceReady or reports failure.
                DeviceModel.Default -> {
                    sonyAuthToken = null
                    tvDevice = device
                    tvDevice?.listeners?.add(deviceListener)
                    tvDevice?.setPairingType(null)
                    tvDevice?.connect()
                }
            }
        }
    }

    /**
     * pin is null on the first attempt and carries the user's PIN when called from
     * sendDevicePairingCode.
     */
    private fun startSonyConnection(device: ConnectableDevice, pin: String? = null) {
        CoroutineScope(IO).launch {
            runSonyConnection(device, pin)
        }
    }

    /**
     * Returns the first signed decimal number in the text, or 0f when there is none. For example,
     * "vol -12.5dB" gives -12.5f, ".5" gives 0.5f and "abc" gives 0f.
     */
    private fun stringToFloatUsingRegex(input: String): Float {
        val regex = "[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)".toRegex()
        val matchResult = regex.find(input)
        return matchResult?.value?.toFloatOrNull() ?: 0.0f
    }

    fun changeVibrationStatus(isVibration: Boolean) {
        Application.vibrationStatus = isVibration
    }

    fun checkConsentFormAvailable() {
        _isConsentFormAvailable.value = Application.billingApplicationClass.isConsentFormAvailable()
    }

    /**
     * Adopts the first already-connected device from the published list, but only when no device
     * is selected. If no device is connected, tvDevice stays null.
     */
    fun connectToFirstDevice() {
        if (devices.value.isNullOrEmpty()) return
        if (tvDevice == null) {
            tvDevice = devices.value?.find { it.isConnected }
            tvDevice?.addListener(deviceListener)
        }
    }

    /**
     * Clears the state of every controller, not just the current model's, and then restarts the
     * discovery scan.
     */
    fun disconnectDevice() {
        currentDeviceModel = null
        tvDevice?.removeListener(deviceListener)
        tvDevice = null
        invokeConnectionCallback(ConnectionCallback.Disconnected)
        androidCert = null
        peerCert = null
        AndroidTVController.cancelConnection()
        fireTVAuthToken = null
        vizioTVAuthToken = null
        SamsungTVWebSocket.disconnect()
        SamsungAppsWebSocket.disconnect()
        startDevicesScan()
    }

    val applicationIcons: LiveData<List<AppsIconsEntity>?> get() = _applicationIcons

    val applications: LiveData<Array<AppInfo>?> get() = _applications

    val devices: LiveData<List<ConnectableDevice>> get() = _devices

    val fireTVDevices: LiveData<List<FireTvDeviceEntity>> get() = _fireTVDevices

    val sonyApplications: LiveData<List<AppResult>?> get() = _sonyApplications

    /**
     * A thrown exception or a non-success response yields null, and that null is still passed to
     * updateApplicationIcons on the main thread.
     */
    fun getTvApplicationIcons() {
        CoroutineScope(Dispatchers.IO).launch {
            val appsIconsList = try {
                val response = AppsRetrofitClient.getInstance().getAppsIconsData()
                if (response.isSuccessful) response.body() else null
            } catch (e: Exception) {
                println("Error fetching app icons: ${e.message}")
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                updateApplicationIcons(appsIconsList)
            }
        }
    }

    fun getTvApplications() {
        tvDevice?.let { device ->
            getDeviceModel(device) { deviceModel ->
                when (deviceModel) {
                    // Puts the apps named in appsForFilter first, in the filter's order, and then
                    // the rest in the TV's order. With filter [A, C] and apps [B, C, A], the
                    // result is [A, C, B]. Filter titles the TV lacks are skipped.
                    DeviceModel.Sony -> SonyController.getSonyApplications(device) { apps ->
                        val allApps = apps.associateBy { it.title }
                        val selectedApps = appsForFilter.mapNotNull { allApps[it] }
                        val resultList = selectedApps.toMutableList()
                        resultList.addAll(apps.filter { it !in selectedApps })
                        _sonyApplications.value = resultList.toList()
                    }
                    // These models deliver their app lists through their own controllers rather
                    // than through this view model's LiveData.
                    DeviceModel.Samsung -> SamsungController.getApplications()
                    DeviceModel.Android -> AndroidTVController.getAndroidApps()
                    DeviceModel.FireTV -> FireTVController.getFireTVApps(device)
                    DeviceModel.VizioTV -> VizioTVController.getVizioTVApps()
                    DeviceModel.Default -> {
                        // postValue can be called from any thread, so the listener may run on
                        // whatever thread it is called from. An error leaves _applications
                        // unchanged.
                        tvDevice?.getCapability(Launcher::class.java)?.getAppList(object : Launcher.AppListListener {
                            override fun onSuccess(appList: List<AppInfo>) {
                                _applications.postValue(appList.toTypedArray())
                            }

                            override fun onError(error: ServiceCommandError) {}
                        })
                    }
                }
            }
        }
    }

    /**
     * Set by the screen and called on each d-pad press while vibration is on.
     */
    var runHapticEffect: (() -> Unit)? = null

    fun hideProgressBar() {
        _showProgressBar.value = false
    }

    val vibrationStatus: Boolean
        get() = Application.vibrationStatus

    /**
     * True when any one of the four checks holds.
     */
    fun isTvConnected(): Boolean = (tvDevice?.isConnected == true)
                || currentDeviceModel == DeviceModel.Sony
                || SamsungTVWebSocket.isConnected()
                || vizioTVAuthToken != null

    /**
     * Routes by the model of the current device. With no device, the calls bound to a device do
     * nothing.
     */
    fun launchApplication(id: String) {
        getDeviceModel(tvDevice) { deviceModel ->
            when (deviceModel) {
                DeviceModel.Sony -> tvDevice?.let { SonyController.launchApp(it, id) }
                DeviceModel.Android -> AndroidTVController.openApp(id)
                DeviceModel.FireTV -> tvDevice?.let { FireTVController.startApplication(it, id) }
                DeviceModel.VizioTV -> tvDevice?.let { VizioTVController.startApplication(it, id) }
                DeviceModel.Samsung -> SamsungController.runApplication(id)
                DeviceModel.Default -> tvDevice?.getCapability(Launcher::class.java)?.launchApp(id, null)
            }
        }
    }

    /**
     * Uses the stored model directly, without resolving it. Only these three controllers get an
     * end-of-drag signal.
     */
    fun onStopDrag() {
        when (currentDeviceModel) {
            DeviceModel.Android -> AndroidTVController.stopTouch()
            DeviceModel.VizioTV -> VizioTVController.onTouchEnded()
            DeviceModel.FireTV -> FireTVController.onTouchEnded()
            else -> {}
        }
    }

    fun openSettingsItem(type: SettingsType, context: Context) {
        when (type) {
            SettingsType.Privacy -> context.openUrl("https://vendor.example/privacy-policy")

            SettingsType.Terms -> context.openUrl("https://vendor.example/terms")

            SettingsType.Support -> context.copyToClipboard("support@vendor.example")

            SettingsType.Share -> context.openShareDialog("Remote Controller", "http://play.google.com/store/apps/details?id=tv.remote.control.universal.smart.plus.roku.firestick.cast")

            SettingsType.Rate -> {
                // Rating also clears the launch count before the store page opens.
                clearLaunchCount()
                context.openUrl("http://play.google.com/store/apps/details?id=tv.remote.control.universal.smart.plus.roku.firestick.cast")
            }
            SettingsType.Muzoff -> context.openUrl("https://play.google.com/store/apps/details?id=com.skyline.muzoff&hl=en_US")

            SettingsType.Alarmio -> context.openUrl("https://play.google.com/store/apps/details?id=custom.alarm.wakeup&hl=en_US")

            SettingsType.SwipeGuru -> context.openUrl("https://play.google.com/store/apps/details?id=com.swipe.guru&hl=en_US")

            // The progress bar is shown before the event is sent, and hideProgressBar turns it off
            // again. emit may suspend until collectors take the event.
            SettingsType.ManageData -> viewModelScope.launch {
                _showProgressBar.value = true
                _manageDataEvent.emit(Unit)
            }
        }
    }

    /**
     * Finds the PIN's target by checking, in this order, for webOS, Vizio, Sony, Fire TV and
     * Android, and any other device gets the Connect SDK pairing key. Sony restarts its connection
     * with the PIN. Vizio cancels its PIN request on failure, while Fire TV only reports the
     * error.
     */
    fun sendDevicePairingCode(pin: String) {
        tvDevice?.let {
            if (it.serviceId == "webOS TV") {
                tvDevice?.sendPairingKey(pin)
            } else {
                isVizioDevice(it) { isVizioDevice ->
                    if (isVizioDevice) {
                        VizioTVController.verifyPIN(it, pin) { isConfirmed ->
                            if (isConfirmed) {
                                tvDevice = it
                                currentDeviceModel = DeviceModel.VizioTV
                                invokeConnectionCallback(ConnectionCallback.Connected)
                            } else {
                                VizioTVController.cancelPinRequest(it)
                                invokeConnectionCallback(ConnectionCallback.Error)
                            }
                        }
                    } else {
                        isSonyDevice(it) { isSonyDevice ->
                            if (isSonyDevice) {
                                startSonyConnection(it, pin)
                            } else {
                                isFireTVDevice(it) { isFireTVDevice ->
                                    if (isFireTVDevice) {
                                        FireTVController.verifyPIN(it, pin) { isConfirmed ->
                                            if (isConfirmed) {
                                                tvDevice = it
                                                currentDeviceModel = DeviceModel.FireTV
                                                invokeConnectionCallback(ConnectionCallback.Connected)
                                            } else {
                                                invokeConnectionCallback(ConnectionCallback.Error)
                                            }
                                        }
                                    } else {
                                        isAndroidDevice(it) { isAndroidDevice ->
                                            if (isAndroidDevice) {
                                                AndroidTVController.sendPinCode(pin)
                                            } else {
                                                tvDevice?.sendPairingKey(pin)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun showAd(activity: Activity, onComplete: () -> Unit) {
        // Wraps onComplete in the listener type that the billing class expects.
        Application.billingApplicationClass.showAdIfAvailable(activity, Application.OnShowAdCompleteListener { onComplete() })
    }

    /**
     * Picking the Android TV already in use skips a full connect. It reports Connected if still
     * connected, tries initReconnect otherwise, and connects afresh only when initReconnect
     * returns false.
     */
    fun startDeviceConnection(device: ConnectableDevice, isLocalCall: Boolean = false) {
        if (currentDeviceModel == DeviceModel.Android && device.ipAddress == tvDevice?.ipAddress) {
            if (AndroidTVController.isConnected()) {
                invokeConnectionCallback(ConnectionCallback.Connected)
            } else if (!AndroidTVController.initReconnect()) {
                proceedConnect(device, isLocalCall)
            }
            return
        }
        proceedConnect(device, isLocalCall)
    }

    fun startDevicesScan() {
        // Without local network access, no scan starts and mDiscoveryManager keeps its previous
        // value.
        if (Application.instance.hasLocalNetworkAccess()) {
            mDiscoveryManager = DiscoveryManager.getInstance()
            // Removing before adding keeps this view model registered only once, even after
            // repeated scans.
            mDiscoveryManager?.removeListener(this)
            mDiscoveryManager?.addListener(this)
            mDiscoveryManager?.start()
        }
    }

    override fun onCleared() {
        // Stops discovery events from reaching a view model that has been cleared.
        mDiscoveryManager?.removeListener(this)
        super.onCleared()
    }

}
