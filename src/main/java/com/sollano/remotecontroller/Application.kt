package com.sollano.remotecontroller

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Configuration
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.dorvotor.adapty.AdaptyModule
import com.dorvotor.appsflyer.AppsFlyerModule
import com.dorvotor.core.BrilicIntegrations
import com.dorvotor.core.BrilicSDK
import com.dorvotor.facebook.FacebookModule
import com.dorvotor.firebase.FirebaseModule
import com.google.firebase.FirebaseApp
import com.sollano.remotecontroller.ui.viewModels.DeviceModel
import com.sollano.remotecontroller.ui.viewModels.ThemeColor
import com.sollano.remotecontroller.ui.viewModels.ThemeType
import com.sollano.remotecontroller.utils.GoogleMobileAdsConsentManager
import com.sollano.remotecontroller.utils.IconSwitcher
import com.sollano.remotecontroller.utils.billing.BillingManager
import dagger.hilt.android.HiltAndroidApp
import java.security.KeyStore
import java.security.cert.Certificate
import java.util.UUID
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * The application: starts the services the screens use and holds the state they share. The
 * remote's settings (theme, colour, vibration, launch count) are kept in SharedPreferences.
 */
@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application(), Configuration.Provider {

    /** WorkManager starts on demand with this configuration (for the daily launcher-icon check). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        app = this
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply()
        DiscoveryManager.init(this)
        billingApplicationClass = AdsConsent(this)
        // Firebase's init provider is in its AAR's manifest, which this build doesn't merge: start it
        // here from the google_* settings in the resources.
        FirebaseApp.initializeApp(this)
        BrilicSDK.initialize(
            this,
            BrilicIntegrations(
                firebase = FirebaseModule(),
                appsFlyer = AppsFlyerModule(getString(R.string.appsflyer_dev_key)),
                adapty = AdaptyModule(getString(R.string.adapty_api_key)),
                facebook = FacebookModule(),
            )
        )
        BillingManager.initialize()
        // The seasonal launcher icon: switched now and checked again after each midnight.
        IconSwitcher.checkAndSwitchIcon(this)
        IconSwitcher.scheduleDailyMidnightCheck(this)
    }

    fun interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * Consent through the User Messaging Platform, and the ad the screens ask for. The ad service
     * is not rebuilt here: no ad is ever loaded, so asking for one completes at once.
     */
    class AdsConsent(application: android.app.Application) {
        private val consentManager = GoogleMobileAdsConsentManager(application)

        fun isConsentFormAvailable(): Boolean = consentManager.consentInformation.isConsentFormAvailable

        fun resetCmp() = consentManager.consentInformation.reset()

        fun initCmp(activity: Activity, onComplete: () -> Unit) =
            consentManager.loadAndForceShowConsentForm(activity, onComplete)

        fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) = listener.onShowAdComplete()
    }

    companion object {
        const val APP_NAME = "TV Remote"
        private const val PREFS = "remote_settings"
        private const val KEY_THEME_ID = "theme_id"
        private const val KEY_THEME_COLOR = "theme_color"
        private const val KEY_VIBRATION = "vibration"
        private const val KEY_LAUNCH_COUNT = "launch_count"
        private const val KEY_GIFT_SCREEN = "gift_screen"
        private const val KEY_ONBOARDING_SHOWN = "onboarding_shown"
        private const val KEY_VIZIO_DEVICE_ID = "vizio_device_id"

        private lateinit var app: Application
        private lateinit var prefs: SharedPreferences

        val instance: Application
            @JvmName("instanceValue") get() = app

        fun getInstance(): Application = app

        lateinit var billingApplicationClass: AdsConsent
            private set

        var tvDevice: ConnectableDevice? = null
        var currentDeviceModel: DeviceModel? = null
        var androidCert: KeyStore? = null
        var peerCert: Certificate? = null
        var sonyAuthToken: String? = null
        var fireTVAuthToken: String? = null
        var vizioTVAuthToken: String? = null
        var vizioTVRequestToken: Int? = null

        /** Names of the apps that the Android TV app list shows first, in this order. */
        val appsForFilter: List<String> = listOf("YouTube", "Netflix", "Prime Video", "Disney+", "HBO Max")

        val vizioDeviceId: String
            get() = prefs.getString(KEY_VIZIO_DEVICE_ID, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_VIZIO_DEVICE_ID, it).apply() }

        var themeId: Int
            get() = prefs.getInt(KEY_THEME_ID, ThemeType.MainFirst.id)
            set(value) = prefs.edit().putInt(KEY_THEME_ID, value).apply()

        var themeColor: Int
            get() = prefs.getInt(KEY_THEME_COLOR, ThemeColor.Blue.id)
            set(value) = prefs.edit().putInt(KEY_THEME_COLOR, value).apply()

        var vibrationStatus: Boolean
            get() = prefs.getBoolean(KEY_VIBRATION, true)
            set(value) = prefs.edit().putBoolean(KEY_VIBRATION, value).apply()

        /** Whether the onboarding has been paged through; it shows only on the first start. */
        var onboardingShown: Boolean
            get() = prefs.getBoolean(KEY_ONBOARDING_SHOWN, false)
            set(value) = prefs.edit().putBoolean(KEY_ONBOARDING_SHOWN, value).apply()

        fun clearLaunchCount() = prefs.edit().putInt(KEY_LAUNCH_COUNT, 0).apply()

        fun disableGiftScreen() = prefs.edit().putBoolean(KEY_GIFT_SCREEN, false).apply()

        /** The gift offer shows once: until its sheet has been shown. */
        val isGiftScreenEnabled: Boolean get() = prefs.getBoolean(KEY_GIFT_SCREEN, true)

        private var purchased = false
        var premStatus = false
        var isPurchaseUpdated: ((Boolean) -> Unit)? = null

        fun isPurchased(): Boolean = purchased

        fun setPurchased(value: Boolean) {
            purchased = value
        }

        /** Whether the paywall is shown at start; closing it clears this for the session. */
        private var premiumNeeded = true
        val isPremiumNeeded: Boolean get() = premiumNeeded

        fun setPremiumNeeded(value: Boolean) {
            premiumNeeded = value
        }
    }
}
