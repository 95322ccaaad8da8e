/*
 * Outcome of a purchase attempt: success, cancellation, pending, or an error with an optional
 * message.
 */
package com.dorvotor.adapty

sealed interface BillingPurchaseResult {
    data object Success : BillingPurchaseResult
    data object Cancelled : BillingPurchaseResult
    data object Pending : BillingPurchaseResult
    data class Error(val message: String?) : BillingPurchaseResult
}
