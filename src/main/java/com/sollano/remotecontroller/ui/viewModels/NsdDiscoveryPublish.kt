/*
 * Copies both locally collected device lists into their observable view-model fields.
 */
package com.sollano.remotecontroller.ui.viewModels

internal inline fun ConnectionViewModel.publishDiscoveredDevices() {
    this._fireTVDevices.value = this.localFireTvDeviceList
    _devices.value = localDeviceList
}
