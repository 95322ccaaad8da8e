/*
 * Lets the user pick photos or videos, copies them into a cast folder in the cache that a local
 * web server serves, and casts them to a chosen media route. CastRoute only wires the no-device
 * action to navigation, while CastScreen holds all state in remembered compose values and passes
 * it into listener objects. Three disposable effects bind platform listeners to the screen: route
 * discovery; teardown of session, preview listener and server; and a media listener rebuilt when
 * the video/photo mode changes. A route tap starts the server, registers a preview session
 * listener with the picked files, then selects the route.
 */
package com.sollano.remotecontroller.composables.mainScreens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.ui.theme.bgDark
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.utils.LocalWebServer
import java.io.File

@Composable
fun CastRoute(modifier: Modifier = Modifier, bottomBar: @Composable () -> Unit) {
    val navigationManager = LocalNavigationManager.current
    // Keyed on the manager, remember keeps the same lambda across recompositions, so onNoDevice
    // keeps its identity.
    val openConnection = remember(navigationManager) { { navigationManager.navigate(NavigationEvent.CastToConnection) } }
    CastScreen(bottomBar = bottomBar, onNoDevice = openConnection)
}

/**
 * Picks photos or videos, serves them from the phone's web server and casts them to the chosen
 * media route; a video gets play/pause, previous and next. Leaving the screen stops it all.
 */
@Composable
fun CastScreen(bottomBar: @Composable () -> Unit, onNoDevice: () -> Unit) {
    val context = LocalContext.current
    // The picked files, already copied into the cast folder; while this list is empty the route
    // list is hidden.
    val files = remember { mutableStateOf<List<File>>(listOf()) }
    val isVideo = remember { mutableStateOf(false) }
    // Index of the chosen preview; reset to 0 on every pick and set by CastPreviewItemClick.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val routes = remember { mutableStateOf<List<MediaRouter.RouteInfo>>(listOf()) }
    val remoteClient = remember { mutableStateOf<RemoteMediaClient?>(null) }
    // Name of the first picked file, handed to the media listener; null when the pick was empty.
    val targetFileName = remember { mutableStateOf<String?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    val receiverReady = remember { mutableStateOf(false) }
    val tvLoading = remember { mutableStateOf(false) }
    // The preview session listener from the last route tap, kept so it can be unregistered on the
    // next tap or on leave.
    val previewListener = remember { mutableStateOf<CastPreviewSessionListener?>(null) }
    // Held as a State so code given it, such as the media listener, can read the latest lambda
    // through onDoneLatest without restarting the effect; calling it empties files.
    val onDone = rememberUpdatedState { files.value = listOf() }
    val router = remember { MediaRouter.getInstance(context) }
    // getSharedInstance can throw when casting is unavailable; the failure becomes null, and
    // sessionManager with it, so session listeners are then not registered.
    val castContext = remember { runCatching { CastContext.getSharedInstance(context) }.getOrNull() }
    val sessionManager = castContext?.sessionManager
    // The server's root is the cache's cast folder; mkdirs here makes sure it exists before
    // copyToCastDir writes into it.
    val webServer = remember { LocalWebServer(File(context.cacheDir, "cast").apply { mkdirs() }) }
    // Only routes that can run the default media receiver match, both in discovery and in the
    // shown list.
    val selector = remember {
        MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
            .build()
    }
    // A cancelled pick delivers an empty list, which clears files; uris that fail to copy are
    // dropped by mapNotNull, so indices count copied files only.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        files.value = uris.mapNotNull { copyToCastDir(context, it) }
        selectedIndex.intValue = 0
        targetFileName.value = files.value.firstOrNull()?.name
    }

    DisposableEffect(router) {
        val callback = RouteCallback(selector, routes)
        // Seeds the list with matching routes the router already knows, and RouteCallback is
        // registered for later changes. CALLBACK_FLAG_REQUEST_DISCOVERY makes the router scan
        // actively while the callback stays registered.
        routes.value = router.routes.filter { it.matchesSelector(selector) }
        router.addCallback(selector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        // As the effect's last expression this object is its dispose result, so leaving the screen
        // removes the callback.
        RouteCallbackRemover45(router, callback)
    }
    // Leaving the screen stops playback, ends the session and stops the web server.
    DisposableEffect(sessionManager) {
        // Built when the effect starts, with the effect scope, and disposed first when the screen
        // goes.
        val releaser = CastSessionReleaser(this, remoteClient, sessionManager, router)
        onDispose {
            releaser.dispose()
            // A null value means no route was ever tapped, so there is no listener to remove.
            previewListener.value?.let { SessionListenerRemover(castContext, it).dispose() }
            webServer.stop()
        }
    }
    // The media listener knows whether videos or photos are cast, so it is rebuilt when that changes.
    DisposableEffect(sessionManager, isVideo.value) {
        val mediaListener = CastMediaListener(
            isVideo.value, sessionManager, router, remoteClient, targetFileName, isPlaying, receiverReady, tvLoading, onDone
        )
        // When a session is already live, its client gets the new listener at once; later sessions
        // get it through ClientSessionListener.
        remoteClient.value?.addListener(mediaListener)
        val clientListener = ClientSessionListener(remoteClient, mediaListener)
        sessionManager?.addSessionManagerListener(clientListener, CastSession::class.java)
        val remover = RemoteListenerRemover(this, mediaListener, remoteClient)
        // The media listener comes off the client before the session listener is unregistered,
        // both before the effect is rebuilt for a new isVideo.
        onDispose {
            remover.dispose()
            sessionManager?.let { SessionManagerRemover(it, clientListener).dispose() }
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(bgMain)) {
        Text("Cast", color = textIcon, modifier = Modifier.padding(start = 16.dp, top = 24.dp))
        Row(modifier = Modifier.fillMaxWidth().height(160.dp).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(Modifier.weight(1f).background(bgDark, RoundedCornerShape(16.dp)).clickable {
                isVideo.value = true
                picker.launch("video/*")
            }) { `ComposableSingletons$CastScreenKt`.castVideosTile() }
            Box(Modifier.weight(1f).background(bgDark, RoundedCornerShape(16.dp)).clickable {
                isVideo.value = false
                picker.launch("image/*")
            }) { `ComposableSingletons$CastScreenKt`.castPhotosTile() }
        }
        // Built on each composition with the current files; LazyRow knows only the count and asks
        // it for each index.
        val previewItem = CastPreviewItem(files.value, context, selectedIndex)
        LazyRow(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(files.value.size) { index -> previewItem(this, index) }
        }
        if (files.value.isNotEmpty()) {
            // With files but no routes, the only option offered is to go and connect a device.
            if (routes.value.isEmpty()) {
                TextButton(onClick = onNoDevice) { Text("No cast device found. Connect a TV", color = textIcon) }
            }
            // The selected route is drawn inverted, black text on textIcon.
            routes.value.forEach { route ->
                Text(
                    route.name,
                    color = if (route.isSelected) Color.Black else textIcon,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .fillMaxWidth()
                        .background(if (route.isSelected) textIcon else bgDark, RoundedCornerShape(12.dp))
                        .clickable {
                            // Files picked while casting start a new session with them.
                            if (route.isSelected) router.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
                            // Started on every route tap, before the route is selected, because
                            // the cast files are served from it.
                            webServer.start()
                            // The listener of the files picked before goes, so only these files are queued.
                            previewListener.value?.let { SessionListenerRemover(castContext, it).dispose() }
                            // The listener gets the current files and the server, and it is
                            // registered for CastSession events before selectRoute, so it is in
                            // place when the new session starts.
                            previewListener.value = CastPreviewSessionListener(files.value, webServer).also {
                                sessionManager?.addSessionManagerListener(it, CastSession::class.java)
                            }
                            router.selectRoute(route)
                        }
                        .padding(12.dp)
                )
            }
        }
        // Playback controls appear only while a session client exists and the mode is video;
        // photos get none.
        remoteClient.value?.takeIf { isVideo.value }?.let { client ->
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // queuePrev and queueNext move through the receiver's queue with no custom data,
                // and togglePlayback switches between play and pause.
                Box(Modifier.width(48.dp).clickable { client.queuePrev(null) }) { `ComposableSingletons$CastScreenKt`.previousIcon() }
                Box(Modifier.weight(1f).clickable { client.togglePlayback() }) { `ComposableSingletons$CastScreenKt`.playPauseIcon() }
                Box(Modifier.width(48.dp).clickable { client.queueNext(null) }) { `ComposableSingletons$CastScreenKt`.nextIcon() }
            }
        }
        // The weighted spacer pushes bottomBar to the foot of the screen.
        Box(modifier = Modifier.weight(1f))
        bottomBar()
    }
}

/** Copies a picked file into the web server's folder, under its own name. */
private fun copyToCastDir(context: Context, uri: Uri): File? = runCatching {
    // Takes the text after the last '/' of the URI's last segment, so "primary:DCIM/clip.mp4"
    // becomes "clip.mp4"; a null or blank name falls back to nanoTime digits.
    val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "${System.nanoTime()}"
    val target = File(File(context.cacheDir, "cast"), name)
    // A null stream throws on !!, and any throw in this block turns into a null result, which the
    // picker drops.
    context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
    target
}.getOrNull()

/** Keeps remoteClient on the session's client, with the media listener on it. */
private class ClientSessionListener(
    private val remoteClient: MutableState<RemoteMediaClient?>,
    private val mediaListener: RemoteMediaClient.Listener
) : SessionManagerListener<CastSession> {
    private fun attach(session: CastSession) {
        // A session without a remote media client leaves remoteClient null, and nothing is
        // attached.
        remoteClient.value = session.remoteMediaClient?.apply { addListener(mediaListener) }
    }
    override fun onSessionStarted(session: CastSession, sessionId: String) = attach(session)
    // A resumed session is attached like a new one, so returning to a running cast brings back the
    // controls.
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = attach(session)
    // Clearing the client hides the playback controls.
    override fun onSessionEnded(session: CastSession, error: Int) { remoteClient.value = null }
    // The remaining session events change nothing here.
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
    override fun onSessionSuspended(session: CastSession, reason: Int) = Unit
}

/** Ends the cast session and lets the route go. */
internal fun endCastNow(sessionManager: SessionManager?, router: MediaRouter) {
    // Each step is guarded on its own, so a failure to end the session still unselects the route;
    // true also asks the receiver to stop casting.
    runCatching { sessionManager?.endCurrentSession(true) }
    runCatching { router.unselect(MediaRouter.UNSELECT_REASON_STOPPED) }
}

/**
 * Reads the State at call time, so the caller gets the most recent onDone lambda.
 */
internal fun onDoneLatest(onDone: State<() -> Unit>): () -> Unit = onDone.value

/**
 * Each of these setters just writes the value into the given state, which recomposes whatever
 * reads it.
 */
internal fun setIsPlaying(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setReceiverReady(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setTvLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }

internal fun setRoutes(state: MutableState<List<MediaRouter.RouteInfo>>, value: List<MediaRouter.RouteInfo>) { state.value = value }

/** A tap on a preview selects it. */
internal class CastPreviewItemClick(private val index: Int, private val indexState: MutableIntState) : () -> Unit {
    /**
     * index is fixed at construction, and a tap writes it into the shared selected index.
     */
    override fun invoke() { indexState.intValue = index }
}
