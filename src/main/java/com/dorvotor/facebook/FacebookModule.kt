/*
 * Adapts FacebookService to the module contract: its identifier flows are the service's own, and
 * initialize passes the user id through to the service, which sets up the SDK only once.
 */
package com.dorvotor.facebook

import android.content.Context
import com.dorvotor.core.contract.FacebookContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Facebook module exposing identifiers and initialization for the module lifecycle.
 */
class FacebookModule : FacebookContract {
    override val id: String = "facebook"
    override val identifiers: StateFlow<Map<String, String?>> = FacebookService.identifiers
    override val anonymousId: StateFlow<String?> = FacebookService.anonymousId

    override fun initialize(
        context: Context,
        uaid: String,
    ) {
        FacebookService.initialize(context = context, userId = uaid)
    }

    /**
     * Defers to the inherited default.
     */
    override val requiredForStartup: Boolean
        get() = super.requiredForStartup
}
