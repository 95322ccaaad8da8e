/*
 * Forwards the current page to the listener and does nothing when the listener is null.
 */
package com.sollano.remotecontroller.composables.mainScreens

internal fun notifyPageChanged(
    onPageChanged: ((Int) -> Unit)?,
    currentPage: Int
) {
    onPageChanged?.invoke(currentPage)
}
