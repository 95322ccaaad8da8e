// Stand-in for the Cast SDK's framework: see CastContext.kt.
package com.google.android.gms.cast.framework

class CastOptions private constructor(val receiverApplicationId: String) {
    class Builder {
        private var receiverApplicationId = ""
        fun setReceiverApplicationId(id: String) = apply { receiverApplicationId = id }
        fun build() = CastOptions(receiverApplicationId)
    }
}

/** Named in the manifest; CastContext takes the receiver application from it. */
interface OptionsProvider {
    fun getCastOptions(context: android.content.Context): CastOptions
    fun getAdditionalSessionProviders(context: android.content.Context): List<SessionProvider?>?
}

/** A provider of sessions other than Cast's; the stand-in starts none. */
abstract class SessionProvider
