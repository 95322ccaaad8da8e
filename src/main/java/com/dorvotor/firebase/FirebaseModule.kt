/*
 * Exposes the shared FirebaseService singleton through FirebaseContract: the identifier flows are
 * forwarded unchanged, and initialize creates the Firebase clients before queuing the user id, so
 * that id is applied at once.
 */
package com.dorvotor.firebase

import android.content.Context
import com.dorvotor.core.contract.FirebaseContract
import kotlinx.coroutines.flow.StateFlow

class FirebaseModule : FirebaseContract {
    override val id: String = "firebase"

    override val identifiers: StateFlow<Map<String, String?>>
        get() = FirebaseService.identifiers

    override val appInstanceId: StateFlow<String?>
        get() = FirebaseService.appInstanceId

    override fun initialize(context: Context, uaid: String) {
        FirebaseService.initialize(context)
        FirebaseService.setUserId(uaid)
    }
}
