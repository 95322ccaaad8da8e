/*
 * Holds an AppsFlyer ID with its raw conversion data; map values may be null.
 */
package com.dorvotor.appsflyer

data class AppsFlyerAttribution(
    val appsFlyerId: String,
    val conversionData: Map<String, Any?>
)
