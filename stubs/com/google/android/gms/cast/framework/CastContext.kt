// Stand-in for the Cast SDK's framework (the served one needs Google Play services on the device,
// which the Robolectric host lacks; a Chromecast is a device and is not rebuilt). CastContext reads
// the app's OptionsProvider from the manifest, publishes each started stand-in Chromecast
// (standin.StandInChromecast) as a media route of the receiver's cast category, and starts a
// CastSession on it when that route is selected. The media types come from the served
// play-services-cast.
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteDiscoveryRequest
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import standin.StandInChromecast

class CastContext private constructor(private val context: Context) {
    val sessionManager = SessionManager()

    init {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val className = checkNotNull(metaData?.getString(OPTIONS_PROVIDER)) { "no $OPTIONS_PROVIDER in the manifest" }
        val options = (Class.forName(className).getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(context)
        val category = CastMediaControlIntent.categoryForCast(options.receiverApplicationId)
        MediaRouter.getInstance(context).addProvider(CastRouteProvider(context, category, sessionManager))
    }

    companion object {
        private const val OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private var shared: CastContext? = null

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            shared?.takeIf { it.context === context.applicationContext }
                ?: CastContext(context.applicationContext).also { shared = it }
    }
}

/** Each started stand-in Chromecast as a route; selecting one starts a session on it, unselecting ends it. */
private class CastRouteProvider(
    context: Context,
    private val category: String,
    private val sessions: SessionManager,
) : MediaRouteProvider(context) {
    init {
        publish()
    }

    override fun onDiscoveryRequestChanged(request: MediaRouteDiscoveryRequest?) = publish()

    private fun publish() {
        setDescriptor(MediaRouteProviderDescriptor.Builder().addRoutes(StandInChromecast.devices.map { device ->
            MediaRouteDescriptor.Builder(device.id, device.name)
                .addControlFilter(IntentFilter().apply { addCategory(category) })
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .build()
        }).build())
    }

    override fun onCreateRouteController(routeId: String): RouteController? {
        val device = StandInChromecast.devices.firstOrNull { it.id == routeId } ?: return null
        return object : RouteController() {
            override fun onSelect() = sessions.startSession(device)
            override fun onUnselect(reason: Int) = sessions.endCurrentSession(true)
        }
    }
}
