/*
 * Lists the TVs found on the network and drives the connection view model. Tapping a row starts a
 * connection, a PIN dialog opens when the view model asks for pairing, and a Connected result
 * navigates to the remote. On entry ConnectionRoute installs the view model's two callbacks and
 * starts SSDP and NSD discovery, and it clears the callbacks on exit. It merges both device lists
 * and marks the row whose address matches the TV in use. DeviceRow and PinDialog hold no state but
 * the typed PIN and report back through lambdas.
 */
package com.sollano.remotecontroller.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.viewModels.ConnectionCallback
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.connection.AndroidTVController
import com.sollano.remotecontroller.utils.filterDevices
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The connection screen: the TVs that SSDP and NSD find, connect on tap, the PIN dialog when the
 * TV asks for one, and disconnect for the TV in use.
 */
@Composable
fun ConnectionRoute(connectionViewModel: ConnectionViewModel = hiltViewModel()) {
    val navigationManager = LocalNavigationManager.current
    val context = LocalContext.current
    val devices by connectionViewModel.devices.observeAsState(listOf())
    val fireTVDevices by connectionViewModel.fireTVDevices.observeAsState(listOf())
    // The address of the row whose connection is in progress, which shows a spinner, or null when
    // there is none. The connection callback clears it, and so does cancelling the PIN dialog.
    var connecting by remember { mutableStateOf<String?>(null) }
    // Seeded from the TV Application already holds, so a screen reopened after connecting marks
    // that TV's row. The callback refreshes it and Disconnect clears it.
    var connectedIp by remember { mutableStateOf(Application.tvDevice?.ipAddress) }
    var showPinDialog by remember { mutableStateOf(false) }

    // Keyed on the view model, so the callbacks and scans are set up once per view model instance.
    // onDispose nulls both callbacks so they no longer write into this screen's state after it
    // leaves.
    DisposableEffect(connectionViewModel) {
        // Any result ends the spinner and rereads the connected address; only Connected also moves
        // on to the remote.
        connectionViewModel.connectionCallback = { callback ->
            connecting = null
            connectedIp = Application.tvDevice?.ipAddress
            if (callback == ConnectionCallback.Connected) navigationManager.navigate(NavigationEvent.ConnectionToRemote)
        }
        connectionViewModel.openPairingDialog = { showPinDialog = true }
        // Both discoveries start each time this effect runs, that is, on entering the screen or on
        // a new view model.
        connectionViewModel.startDevicesScan()
        connectionViewModel.setupNSDDiscovery(context)
        onDispose {
            connectionViewModel.connectionCallback = null
            connectionViewModel.openPairingDialog = null
        }
    }

    // A Fire TV that only NSD found becomes a device of the connect path, keyed by its address.
    val allDevices = filterDevices(devices) + fireTVDevices.filter { tv -> devices.none { it.ipAddress == tv.ipAddress } }
        .map { ConnectableDevice(it.ipAddress, it.model, it.model) }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.main_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth().padding(top = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Connect to TV", color = Color.White, fontSize = 22.sp, modifier = Modifier.weight(1f))
                // isPurchased reads a plain field, not Compose state, so a change to it does not
                // by itself recompose this row to hide the icon.
                if (!Application.isPurchased()) {
                    Image(
                        painter = painterResource(R.drawable.ic_premium),
                        contentDescription = "Premium",
                        modifier = Modifier.size(32.dp).clickable { navigationManager.navigate(NavigationEvent.ConnectionToPremium) }
                    )
                }
                TextButton(onClick = { navigationManager.navigate(NavigationEvent.CloseConnection) }) {
                    Text("Close", color = Color.White)
                }
            }
            // The hint shows while the merged list is empty, e.g. before either discovery has
            // reported a TV.
            if (allDevices.isEmpty()) {
                Text(
                    "Searching for TVs on your Wi-Fi network...",
                    color = Color.White,
                    modifier = Modifier.padding(top = 32.dp).align(Alignment.CenterHorizontally)
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 16.dp).verticalScroll(rememberScrollState())) {
                // A row counts as connected when its address equals connectedIp and any one link
                // is live: the view model's TV, the Android TV controller, or a stored Fire TV
                // token. For example, after Disconnect connectedIp is null, so no row matches.
                allDevices.forEach { device ->
                    DeviceRow(
                        device = device,
                        isConnecting = connecting == device.ipAddress,
                        isConnected = connectedIp == device.ipAddress && (connectionViewModel.isTvConnected() ||
                            AndroidTVController.isConnected() || !Application.fireTVAuthToken.isNullOrEmpty()),
                        onClick = {
                            connecting = device.ipAddress
                            connectionViewModel.startDeviceConnection(device)
                        },
                        onDisconnect = {
                            connectionViewModel.disconnectDevice()
                            connectedIp = null
                        }
                    )
                }
            }
        }
        // Confirm hides the dialog and sends the PIN, and the spinner keeps running until the
        // callback arrives. Cancel also clears the spinner and cancels the attempt.
        if (showPinDialog) {
            PinDialog(
                onConfirm = { pin ->
                    showPinDialog = false
                    connectionViewModel.sendDevicePairingCode(pin)
                },
                onCancel = {
                    showPinDialog = false
                    connecting = null
                    connectionViewModel.cancelConnection()
                }
            )
        }
    }
}

@Composable
private fun DeviceRow(
    device: ConnectableDevice,
    isConnecting: Boolean,
    isConnected: Boolean,
    onClick: () -> Unit,
    onDisconnect: () -> Unit
) {
    // Clicks are disabled on the connected row, so tapping the TV in use never restarts its
    // connection; its Disconnect button is the only action.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0x33FFFFFF), RoundedCornerShape(12.dp))
            .clickable(enabled = !isConnected, onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.tv_icon), contentDescription = "", modifier = Modifier.size(32.dp))
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(device.friendlyName, color = Color.White, fontSize = 16.sp)
            Text(device.ipAddress, color = Color.LightGray, fontSize = 12.sp)
        }
        when {
            // When both flags are set, the spinner takes precedence over Disconnect. A row with
            // neither flag shows no trailing control.
            isConnecting -> CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
            isConnected -> TextButton(onClick = onDisconnect) { Text("Disconnect", color = Color.White) }
        }
    }
}

@Composable
private fun PinDialog(onConfirm: (String) -> Unit, onCancel: () -> Unit) {
    // Trimmed on every edit, so spaces around the PIN never reach onConfirm. An empty PIN is still
    // passed on when OK is pressed.
    var pin by remember { mutableStateOf("") }
    // Dismissing by back or by tapping outside counts as Cancel.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text("Enter the PIN shown on your TV") },
        text = { OutlinedTextField(value = pin, onValueChange = { pin = it.trim() }, singleLine = true, label = { Text("PIN") }) },
        confirmButton = { TextButton(onClick = { onConfirm(pin) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Cancel") } }
    )
}
