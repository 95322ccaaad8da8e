/*
 * Groups the optional module contracts, and any contract left null counts as absent. Callers read
 * modules to get the ones that were supplied.
 */
package com.dorvotor.core

import com.dorvotor.core.contract.AdaptyContract
import com.dorvotor.core.contract.AmplitudeContract
import com.dorvotor.core.contract.AppsFlyerContract
import com.dorvotor.core.contract.FacebookContract
import com.dorvotor.core.contract.FirebaseContract
import com.dorvotor.core.contract.MixpanelContract
import com.dorvotor.core.contract.OneSignalContract
import com.dorvotor.core.module.BrilicModule

class BrilicIntegrations(
    val firebase: FirebaseContract? = null,
    val appsFlyer: AppsFlyerContract? = null,
    val adapty: AdaptyContract? = null,
    val amplitude: AmplitudeContract? = null,
    val mixpanel: MixpanelContract? = null,
    val oneSignal: OneSignalContract? = null,
    val facebook: FacebookContract? = null
) {
    /**
     * Builds a new list on each access, skipping nulls and keeping the constructor order. For
     * example, supplying only adapty and facebook gives [adapty, facebook].
     */
    internal val modules: List<BrilicModule>
        get() = listOfNotNull(firebase, appsFlyer, adapty, amplitude, mixpanel, oneSignal, facebook)
}
