/*
 * Shows the paywall for a placement: products load once per placement ID, a remote JSON config
 * chooses the preselected and best-offer rows, and the user picks a row, buys, restores or closes.
 * State lives in remembered compose values (products, config, selected index and a failed flag),
 * written by the loading effect and by taps and read by the layout. Leaving goes through
 * NavigationEvent.PremiumBack, after an ad when isAdsNeeded is set, or from the purchase flow's
 * lambda.
 */
package com.sollano.remotecontroller.composables.mainScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.dorvotor.adapty.AdaptyService
import com.dorvotor.adapty.BillingProduct
import com.google.gson.Gson
import com.sollano.remotecontroller.localActivity
import com.sollano.remotecontroller.navigation.LocalNavigationManager
import com.sollano.remotecontroller.navigation.NavigationEvent
import com.sollano.remotecontroller.navigation.graph.PremiumPlacement
import com.sollano.remotecontroller.ui.theme.bgMain
import com.sollano.remotecontroller.ui.theme.lightSky
import com.sollano.remotecontroller.ui.theme.textIcon
import com.sollano.remotecontroller.ui.viewModels.ConnectionViewModel
import com.sollano.remotecontroller.utils.billing.BillingManager
import com.sollano.remotecontroller.utils.toastMe
import tv.remote.control.universal.smart.plus.roku.firestick.cast.R

/**
 * Thin entry for navigation: it passes the bare modifier and leaves the view model to
 * hiltViewModel.
 */
@Composable
fun PremiumRoute(placementID: String, isAdsNeeded: Boolean) {
    PremiumScreen(modifier = Modifier, placementID = placementID, isAdsNeeded = isAdsNeeded)
}

/**
 * The paywall of a placement: its products (the remote config picks the preselected one and the
 * best offer), buy, restore and close. Closing where ads are asked for shows one first.
 */
@Composable
fun PremiumScreen(
    modifier: Modifier,
    placementID: String = PremiumPlacement.MAIN,
    isAdsNeeded: Boolean = false,
    connectionViewModel: ConnectionViewModel = hiltViewModel(),
) {
    val navigationManager = LocalNavigationManager.current
    val activity = localActivity.current
    var products by remember { mutableStateOf<List<BillingProduct>>(listOf()) }
    var config by remember { mutableStateOf(PremiumRemoteConfig()) }
    // Index into products of the highlighted row; 0 until the load says otherwise.
    var selected by remember { mutableIntStateOf(0) }
    var failed by remember { mutableStateOf(false) }

    // Keyed on placementID, so a different placement cancels the running load and starts again.
    LaunchedEffect(placementID) {
        // The config is read only after products load; a missing JSON, or one Gson cannot parse,
        // falls back to a default PremiumRemoteConfig.
        BillingManager.loadPremiumProducts(placementID)
            .onSuccess { loaded ->
                config = AdaptyService.getRemoteConfigJson(placementID)
                    ?.let { runCatching { Gson().fromJson(it, PremiumRemoteConfig::class.java) }.getOrNull() }
                    ?: PremiumRemoteConfig()
                products = loaded
                // The preselection is used only when it indexes a loaded product: with 3 products,
                // 2 is kept, but 5 or null gives 0.
                selected = config.firstSelectedIndex?.takeIf { it in loaded.indices } ?: 0
            }
            .onFailure { failed = true }
    }
    // With ads asked for, navigation happens inside the lambda given to showAd; otherwise it goes
    // back at once.
    val close = {
        if (isAdsNeeded) connectionViewModel.showAd(activity) { navigationManager.navigate(NavigationEvent.PremiumBack) }
        else navigationManager.navigate(NavigationEvent.PremiumBack)
    }

    Column(
        modifier = modifier.fillMaxSize().background(bgMain).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = close) { Text("Close", color = textIcon) }
        }
        Image(painter = painterResource(R.drawable.premium_icon), contentDescription = "", modifier = Modifier.size(72.dp))
        Text(stringResource(R.string.buy_premium), color = textIcon, fontSize = 26.sp, modifier = Modifier.padding(16.dp))
        Text("Keyboard, touchpad, every theme and no ads", color = textIcon, fontSize = 16.sp)
        Spacer(modifier = Modifier.weight(1f))
        // On failure products stay empty, so this message shows, no rows are drawn and Continue is
        // disabled.
        if (failed) Text("Products are not available now", color = textIcon)
        products.forEachIndexed { index, product ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .border(2.dp, if (index == selected) lightSky else Color.Gray, RoundedCornerShape(12.dp))
                    .clickable { selected = index }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A product without a period fills that slot with an empty string.
                Text(
                    stringResource(R.string.premium_dynamic_price_period, product.localizedPrice, product.localizedPeriod ?: ""),
                    color = textIcon, fontSize = 18.sp, modifier = Modifier.weight(1f)
                )
                // Only the row whose index equals bestOfferIndex gets the tag; an index with no
                // row tags nothing.
                if (index == config.bestOfferIndex) Text("Best offer", color = lightSky)
            }
        }
        Text(
            "Continue",
            color = Color.Black,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(lightSky, RoundedCornerShape(50.dp))
                .clickable(enabled = products.isNotEmpty()) {
                    // products[selected] is in range because the click is enabled only with
                    // products loaded, and selected is either range-checked above or a tapped
                    // row's index. The lambda navigates back.
                    BillingManager.launchPurchaseFlow(activity, products[selected]) {
                        navigationManager.navigate(NavigationEvent.PremiumBack)
                    }
                }
                .padding(14.dp),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center
        )
        // Only a successful result holding true counts as restored; a failure and a false both
        // show the second message.
        TextButton(onClick = {
            AdaptyService.restorePurchases { result ->
                (if (result.getOrNull() == true) "Purchases restored" else "No purchases to restore").toastMe()
            }
        }) { Text("Restore purchases", color = textIcon) }
    }
}
