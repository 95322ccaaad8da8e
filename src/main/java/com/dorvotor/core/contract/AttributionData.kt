/*
 * Holds an attribution source, integration id and a map of conversion values.
 */
package com.dorvotor.core.contract

data class AttributionData(
    val source: String,
    val integrationId: String,
    val conversionData: Map<String, Any>
)
