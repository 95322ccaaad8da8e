/*
 * Premium access state, where only Premium counts as premium and Loading does not.
 */
package com.dorvotor.adapty

sealed interface PremiumState {
    data object Loading : PremiumState
    data object Free : PremiumState
    data object Premium : PremiumState

    fun isPremium(): Boolean = this is Premium
}
