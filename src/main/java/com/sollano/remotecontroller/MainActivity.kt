package com.sollano.remotecontroller

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvotor.appsflyer.AppsFlyerService
import com.dorvotor.appsflyer.OnboardingCompletion
import com.dorvotor.facebook.FacebookService
import com.facebook.FacebookSdk
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferProduct
import com.sollano.remotecontroller.composables.mainScreens.GiftOfferScreen
import com.sollano.remotecontroller.composables.mainScreens.ManageDataEventSubscription
import com.sollano.remotecontroller.composables.onboarding.OnboardingScreen
import com.sollano.remotecontroller.navigation.DPadNavHost
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.navigation.NavigationManager
import com.sollano.remotecontroller.navigation.graph.PremiumPlacement
import com.sollano.remotecontroller.navigation.graph.buildPremiumRoute
import com.sollano.remotecontroller.navigation.graph.connectionRoute
import com.sollano.remotecontroller.ui.rememberDPadAppState
import com.sollano.remotecontroller.ui.theme.RemoteControllerTheme
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.NetworkMonitor
import com.sollano.remotecontroller.utils.billing.BillingManager
import com.sollano.remotecontroller.utils.data.FacebookAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The activity that hosts the screens, for the composables that need it. */
val localActivity = staticCompositionLocalOf<Activity> { error("No activity provided") }

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    private val connectionViewModel: ConnectionViewModel by viewModels()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The settings tab's manage-data row: reset and show the consent form, then hide its progress bar.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ManageDataEventSubscription(connectionViewModel, this@MainActivity).collectManageDataEvents()
            }
        }
        setContent {
            val windowSizeClass = calculateWindowSizeClass(this)
            RemoteControllerTheme {
                CompositionLocalProvider(localActivity provides this) {
                    val appState = rememberDPadAppState(windowSizeClass, networkMonitor)
                    // A route that is not a top-level tab asks for an ad when it opens.
                    val adsNeeded = appState.isAdsNeeded
                    LaunchedEffect(appState.currentDestination?.route) {
                        if (adsNeeded) connectionViewModel.showAd(this@MainActivity) {}
                    }
                    // A first start shows the onboarding in front of the screens; its last page
                    // leads to the onboarding paywall.
                    var showOnboarding by remember { mutableStateOf(!Application.onboardingShown) }
                    // A free user is offered the gift once, on a start after the onboarding's.
                    var giftProduct by remember { mutableStateOf<GiftOfferProduct?>(null) }
                    LaunchedEffect(Unit) {
                        if (!showOnboarding && Application.isGiftScreenEnabled) {
                            BillingManager.loadGift(PremiumPlacement.GIFT) { giftProduct = it }
                        }
                    }
                    // On a later start a free user for whom premium is still needed sees the
                    // start-up paywall in front of the connection screen.
                    val startDestination = remember {
                        if (!showOnboarding && !Application.isPurchased() && Application.isPremiumNeeded) buildPremiumRoute(PremiumPlacement.ON_START)
                        else connectionRoute
                    }
                    Box {
                        DPadNavHost(appState, startDestination = startDestination)
                        if (showOnboarding) {
                            OnboardingScreen(navigateToHome = {
                                Application.onboardingShown = true
                                // The SDK's module queues the event until it starts; the direct
                                // logger needs the Facebook SDK that the manifest's app id starts.
                                FacebookService.logOnboardingCompleted()
                                AppsFlyerService.logOnboardingCompleted(OnboardingCompletion.Full)
                                if (FacebookSdk.isInitialized()) FacebookAnalytics.sendOnboardingEvent(this@MainActivity)
                                showOnboarding = false
                                NavigationManager(appState.navController, appState.coroutineScope)
                                    .navigate(NavigationEvent.OnboardingToPremium)
                            })
                        }
                        giftProduct?.let { product ->
                            GiftOfferScreen(product, onDismiss = { giftProduct = null }, onClaimProduct = {
                                BillingManager.freeTrialProduct?.let {
                                    BillingManager.launchPurchaseFlow(this@MainActivity, it) { giftProduct = null }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        connectionViewModel.connectToFirstDevice()
    }
}
