package com.sollano.remotecontroller

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records the events the app hands to Firebase Analytics, which has no measurement service under Robolectric. */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }

    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events += name to params
    }
}
