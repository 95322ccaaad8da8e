/*
 * Publishes a fetched icon list, possibly null, to the view model's observable icon state.
 */
package com.sollano.remotecontroller.ui.viewModels

import com.sollano.remotecontroller.utils.network.entity.AppsIconsEntity

internal inline fun ConnectionViewModel.updateApplicationIcons(resultBody: List<AppsIconsEntity>?) {
    this._applicationIcons.value = resultBody
}
