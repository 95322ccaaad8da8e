/*
 * Top-level helpers for the app, covering TV brand detection, theme colors, Compose shadow
 * modifiers, device-list filtering, and small Context actions such as opening links, sharing,
 * copying and toasting. Brand detection starts at getDeviceModel, which uses the model cached on
 * Application when present and otherwise calls parseTVDeviceModel. parseTVDeviceModel chains the
 * is…Device probes through callbacks, so each probe starts only after the previous one answers
 * negatively. The network probes run on Dispatchers.IO and deliver their answer on
 * Dispatchers.Main. getThemeColors and the shadow modifiers read shared settings from Application
 * but never change them.
 */
package com.sollano.remotecontroller.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.connectsdk.device.ConnectableDevice
import com.sollano.remotecontroller.Application
import com.sollano.remotecontroller.ui.theme.blueInnerShadow
import com.sollano.remotecontroller.ui.theme.green
import com.sollano.remotecontroller.ui.theme.greenShadow
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.orange
import com.sollano.remotecontroller.ui.theme.orangeShadow
import com.sollano.remotecontroller.ui.theme.purple
import com.sollano.remotecontroller.ui.theme.purpleShadow
import com.sollano.remotecontroller.ui.theme.rose
import com.sollano.remotecontroller.ui.theme.roseShadow
import com.sollano.remotecontroller.ui.viewModels.ColorPresets
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.network.controllers.FireTVRetrofitClient
import com.sollano.remotecontroller.utils.network.controllers.RetrofitClient
import com.sollano.remotecontroller.utils.network.entity.BraviaAuthBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Display name paired with a web address; the getter builds a new list on every access, so callers
 * should hold on to the result rather than re-read it in a loop.
 */
val androidAppsLinksData: List<Pair<String, String>>
    get() = listOf(
        "Apple TV" to "https://tv.apple.com",
        "ARD" to "https://www.ardmediathek.de",
        "Disney+" to "https://www.disneyplus.com",
        "Google Play Store" to "https://play.google.com/store/",
        "HBO Max" to "https://play.hbomax.com",
        "Netflix" to "https://www.netflix.com/title",
        "Paramount Plus" to "https://www.paramountplus.com/",
        "PlutoTV" to "https://pluto.tv/en/live-tv",
        "Prime Video" to "https://app.primevideo.com",
        "YouTube" to "https://www.youtube.com",
        "YouTube TV" to "https://tv.youtube.com",
        "ZDF" to "https://www.zdf.de/filme",
        "Megogo" to "https://megogo.net"
    )

/**
 * Reports the device model through the callback. The model cached in
 * Application.currentDeviceModel wins when set; only when it is null and a device is given is the
 * probe chain run. Neither this function nor parseTVDeviceModel assigns the cache. When both the
 * cache and the device are null, the callback is never invoked.
 */
fun getDeviceModel(
    device: ConnectableDevice?, result: ((DeviceModel) -> Unit)? = null
) {
    if (Application.currentDeviceModel == null && device != null) {
        parseTVDeviceModel(device = device, result = result)
    } else {
        Application.currentDeviceModel?.let { result?.invoke(it) }
    }
}

/**
 * Picks background, shadow and indication colors from Application.themeColor. Each color has its
 * own list of theme ids that count as dark, and those ids get white indication instead of black;
 * for example Blue with ThemeType.Third gives White, while Green with ThemeType.Fourth gives
 * Black.
 */
fun getThemeColors(): ColorPresets {
    return when (Application.themeColor) {
        ThemeColor.Blue.id -> {
            val darkColorIds = listOf(
                ThemeType.Third.id,
                ThemeType.Fourth.id,
                ThemeType.Seventh.id
            )
            ColorPresets(
                bgColor = lightSky,
                shadowColor = blueInnerShadow,
                indicationColor = if (darkColorIds.contains(Application.themeId)) Color.White else Color.Black
            )
        }

        ThemeColor.Purple.id -> {
            val darkColorIds = listOf(
                ThemeType.MainFirst.id,
                ThemeType.MainSecond.id,
                ThemeType.Third.id,
                ThemeType.Fourth.id,
                ThemeType.Fifth.id,
                ThemeType.Sixth.id,
                ThemeType.Seventh.id,
            )
            ColorPresets(
                bgColor = purple,
                shadowColor = purpleShadow,
                indicationColor = if (darkColorIds.contains(Application.themeId)) Color.White else Color.Black
            )
        }

        ThemeColor.Green.id -> {
            val darkColorIds = listOf(
                ThemeType.Third.id
            )
            ColorPresets(
                bgColor = green,
                shadowColor = greenShadow,
                indicationColor = if (darkColorIds.contains(Application.themeId)) Color.White else Color.Black
            )
        }

        ThemeColor.Orange.id -> {
            val darkColorIds = listOf(
                ThemeType.Third.id
            )
            ColorPresets(
                bgColor = orange,
                shadowColor = orangeShadow,
                indicationColor = if (darkColorIds.contains(Application.themeId)) Color.White else Color.Black
            )
        }

        ThemeColor.Rose.id -> {
            val darkColorIds = listOf(
                ThemeType.MainFirst.id,
                ThemeType.MainSecond.id,
                ThemeType.Third.id,
                ThemeType.Fourth.id,
                ThemeType.Fifth.id,
                ThemeType.Seventh.id,
            )
            ColorPresets(
                bgColor = rose,
                shadowColor = roseShadow,
                indicationColor = if (darkColorIds.contains(Application.themeId)) Color.White else Color.Black
            )
        }

        else -> {
            // An unknown themeColor falls back to the Blue palette with black indication, whatever
            // the theme id.
            ColorPresets(
                bgColor = lightSky,
                shadowColor = blueInnerShadow,
                indicationColor = Color.Black
            )
        }
    }
}

fun Modifier.innerShadow(
    shape: Shape,
    color: Color = Color.Black,
    blur: Dp = 4.dp,
    offsetY: Dp = 1.dp,
    offsetX: Dp = 1.dp,
    spread: Dp = 0.dp
) = drawWithContent {
    // Content is drawn first so the shadow lands on top of it, inside the shape.
    drawContent()

    val rect = Rect(Offset.Zero, size)
    val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }

    val outline = shape.createOutline(size, layoutDirection, this)

    drawContext.canvas.apply {
        // A separate layer is needed so the DST_OUT erase below removes only the fill drawn here
        // and leaves the content underneath intact.
        saveLayer(rect, paint)
        drawOutline(outline = outline, paint = paint)

        val frameworkPaint = paint.asFrameworkPaint()
        // DST_OUT removes the filled outline wherever the shifted, blurred copy overlaps it. What
        // remains is a soft band along the edges facing away from the offset, which reads as an
        // inner shadow.
        frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        if (blur.toPx() > 0) {
            frameworkPaint.maskFilter =
                (BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL))
        }

        // Only the alpha of the erasing paint matters under DST_OUT, so opaque black erases fully.
        paint.color = Color.Black

        var dX = offsetX.toPx()
        var dY = offsetY.toPx()

        // Spread pushes the offset further away from the origin in the offset's direction
        dX += if (dX < 0f) -spread.toPx() else spread.toPx()
        // Example: offsetX 1dp with spread 2dp gives dX of 3dp in pixels, and offsetX -1dp gives
        // -3dp. A zero offset is not below zero, so it moves by +spread.
        dY += if (dY < 0f) -spread.toPx() else spread.toPx()

        translate(dX, dY)

        drawOutline(outline, paint)
        restore()
    }
}

fun isAndroidDevice(
    device: ConnectableDevice,
    result: ((Boolean) -> Unit)? = null
) {
    // Asks NSD to resolve a service with the device's friendly name under the fixed service type.
    // The answer is true only if that resolve succeeds, and false on any resolve error.
    val nsdManager = Application.instance.getSystemService(Context.NSD_SERVICE) as NsdManager
    val nsdServiceInfo = NsdServiceInfo()
    nsdServiceInfo.serviceName = device.friendlyName
    nsdServiceInfo.serviceType = "_androidtvremote2._tcp"

    nsdManager.resolveService(nsdServiceInfo, object : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            Log.d("is_android", "${device.friendlyName} failed")
            result?.invoke(false)
        }

        override fun onServiceResolved(declaredAddress: NsdServiceInfo?) {
            Log.d("is_android", "${device.friendlyName} -- ${declaredAddress?.port} succeed")
            result?.invoke(true)
        }
    })
}

fun isFireTVDevice(
    device: ConnectableDevice,
    result: ((Boolean) -> Unit)? = null
) {
    // Runs the request off the main thread in a fresh scope nobody keeps, so it cannot be
    // cancelled from outside. The answer is posted back on Main.
    CoroutineScope(Dispatchers.IO).launch {
        val response = FireTVRetrofitClient.getInstance(device.ipAddress).validateDevice(
            url = "http://${device.ipAddress}:8009/apps/FireTVRemote"
        )
        withContext(Dispatchers.Main) {
            // Any status code from 200 through 300 inclusive counts as a match.
            if (response.code() in 200..300) {
                result?.invoke(true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

private fun isSamyDevice(
    device: ConnectableDevice,
    result: ((Boolean) -> Unit)? = null
) {
    CoroutineScope(Dispatchers.IO).launch {
        val response =
            RetrofitClient.getSamsungInstance(device.ipAddress).getTvInfo()
        withContext(Dispatchers.Main) {
            // A match needs a successful response whose status message is not the given string.
            if (response.isSuccessful && response.message() != "Is not Sony device!") {
                result?.invoke(true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

fun isSonyDevice(
    device: ConnectableDevice,
    result: ((Boolean) -> Unit)? = null
) {
    CoroutineScope(Dispatchers.IO).launch {
        val response = RetrofitClient.getInstance(device.ipAddress)
            .pingSonyTv(BraviaAuthBody(method = "getCurrentTime"))
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // Even a successful call is rejected when the result mentions "error". A null body
                // or result makes the comparison null != true, which is true, so it still counts
                // as a match.
                result?.invoke(response.body()?.result?.contains("error") != true)
            } else {
                result?.invoke(false)
            }
        }
    }
}

fun isVizioDevice(
    device: ConnectableDevice,
    result: ((Boolean) -> Unit)? = null
) {
    // This check is synchronous and needs no network; it reads the manufacturer from the DIAL
    // service description. The uppercase comparison makes it case-insensitive, and a missing
    // service or manufacturer yields false.
    val manufacturer = device.getServiceByName("DIAL")?.serviceDescription?.manufacturer
    result?.invoke(manufacturer?.uppercase() == "VIZIO")
}

fun parseTVDeviceModel(
    device: ConnectableDevice,
    result: ((DeviceModel) -> Unit)? = null
) {
    // Devices reported with serviceId "webOS TV" skip all probing and map straight to Default.
    if (device.serviceId == "webOS TV") {
        result?.invoke(DeviceModel.Default)
    } else {
        // Probe each known TV type in turn, falling back to Default
        isVizioDevice(device = device) { isVizio ->
            if (isVizio) {
                result?.invoke(DeviceModel.VizioTV)
            } else {
                isSonyDevice(device = device) { isSony ->
                    if (isSony) {
                        result?.invoke(DeviceModel.Sony)
                    } else {
                        isSamyDevice(device = device) { isSamsung ->
                            if (isSamsung) {
                                result?.invoke(DeviceModel.Samsung)
                            } else {
                                isFireTVDevice(device = device) { isFireTV ->
                                    if (isFireTV) {
                                        result?.invoke(DeviceModel.FireTV)
                                    } else {
                                        isAndroidDevice(device = device) { isAndroid ->
                                            if (isAndroid) {
                                                result?.invoke(DeviceModel.Android)
                                            } else {
                                                result?.invoke(DeviceModel.Default)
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
}

fun Modifier.shadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
) = this.then(
    drawBehind {
        // Draws a rounded rectangle the size of the element behind its content. The rectangle is
        // shifted by the offset, so offsetX 4dp moves both of its left and right edges 4dp right
        // in pixels.
        val canvas = drawContext.canvas
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()

        // No mask filter is set for a zero radius, which leaves a hard-edged shape.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
        }

        frameworkPaint.color = color.toArgb()
        val dX = offsetX.toPx()
        val dY = offsetY.toPx()
        // The corner radii of 200 are raw pixels, not dp, so small elements end up looking
        // pill-shaped.
        canvas.drawRoundRect(dX, dY, this.size.width + dX, this.size.height + dY, 200f, 200f, paint)
    }
)


fun Context.hasLocalNetworkAccess(): Boolean {
    // The permission check applies only when both the running SDK and the app's target SDK are at
    // least 37. Every other combination reports access as granted.
    return if (Build.VERSION.SDK_INT >= 37 && applicationInfo.targetSdkVersion >= 37) {
        ContextCompat.checkSelfPermission(
            this,
            "android.permission.ACCESS_LOCAL_NETWORK"
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}


/**
 * Collapses discovered entries to one per IP address. mutableMapOf keeps insertion order, so the
 * output follows each IP's first appearance. Example: [A(ip1, DIAL), B(ip1, webOS TV), C(ip2)]
 * gives [B, C].
 */
fun filterDevices(inputDevices: List<ConnectableDevice?>): ArrayList<ConnectableDevice> {
    val devices =  ArrayList<ConnectableDevice>()
    val devicesByIP =  mutableMapOf<String?, MutableList<ConnectableDevice?>>()

    inputDevices.forEach { device ->
        val ipAddress = device?.ipAddress
        // Null devices and devices without an address share the null key and are grouped together.
        devicesByIP.getOrPut(ipAddress) { mutableListOf() }.add(device)
    }

    // Keep one device per IP address, preferring the webOS TV service
    devicesByIP.forEach { (_, deviceList) ->
        val deviceWithWebosTV = deviceList.find { device ->
            device?.serviceId == "webOS TV"
        }

        if (deviceWithWebosTV != null) {
            devices.add(deviceWithWebosTV)
        } else {
            // Without a webOS TV entry the group's first entry is kept. If that entry is null the
            // group adds nothing, even when later entries are non-null.
            val deviceWithDIALAndroidTV = deviceList.first()
            if (deviceWithDIALAndroidTV != null) {
                devices.add(deviceWithDIALAndroidTV)
            }
        }
    }

    return devices
}

fun Context.openUrl(url: String) {
    // startActivity throws ActivityNotFoundException when no app can handle the URI.
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
    )
}

fun Context.openShareDialog(text: String, url: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // The shared text is the label and URL joined by a colon and a space; text "Try" with url
        // "x" becomes "Try: x".
        putExtra(Intent.EXTRA_TEXT, "${text}: $url")
    }
    startActivity(
        Intent.createChooser(
            shareIntent,
            "Share with:"
        )
    )
}

fun createSonyRequestBody(ircc: String): RequestBody {
    // Wraps the code in a SOAP X_SendIRCC envelope sent as text/xml. The ircc string is inserted
    // as is, so it must already be valid XML text.
    return RequestBody.create(
        "text/xml".toMediaTypeOrNull(),
        "<s:Envelope\n" +
                "          xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"\n" +
                "          s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n" +
                "    <s:Body>\n" +
                "        <u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\">\n" +
                "            <IRCCCode>$ircc</IRCCCode>\n" +
                "        </u:X_SendIRCC>\n" +
                "    </s:Body>\n" +
                "</s:Envelope>"
    )
}

fun Any.toastMe() {
    // The string is taken on the caller's thread, and the toast is then shown on Main. This lets
    // the extension be called from any thread, and it uses the application context rather than an
    // activity.
    val textvalue = this.toString()
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(Application.instance, textvalue, Toast.LENGTH_LONG).show()
    }
}

fun Context.copyToClipboard(email: String) {
    val copyString = "Email copied"
    // The label passed to ClipData is the same "Email copied" string that the toast then shows;
    // the clipboard content is the email argument.
    val clipData = ClipData.newPlainText(copyString, email)
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.setPrimaryClip(clipData)
    copyString.toastMe()
}
