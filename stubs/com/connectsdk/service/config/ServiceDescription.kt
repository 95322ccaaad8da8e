// Stand-in for the Connect SDK (not served by the registry): what a device's SSDP description says.
package com.connectsdk.service.config

class ServiceDescription(
    val serviceId: String,
    val friendlyName: String?,
    val modelName: String?,
    val manufacturer: String?
)
