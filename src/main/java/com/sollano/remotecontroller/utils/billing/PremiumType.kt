/*
 * A closed set of two subscription kinds, Weekly and Yearly.
 */
package com.sollano.remotecontroller.utils.billing

sealed class PremiumType {
    data object Weekly : PremiumType()
    data object Yearly : PremiumType()
}
