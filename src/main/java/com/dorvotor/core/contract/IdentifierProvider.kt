/*
 * Declares observable state mapping string keys to nullable identifier values.
 */
package com.dorvotor.core.contract

import kotlinx.coroutines.flow.StateFlow

interface IdentifierProvider {
    val identifiers: StateFlow<Map<String, String?>>
}
