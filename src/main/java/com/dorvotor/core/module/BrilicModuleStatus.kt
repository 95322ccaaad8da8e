/*
 * Lifecycle states a module can be in, with Failed carrying an optional error message.
 */
package com.dorvotor.core.module

sealed interface BrilicModuleStatus {
    data object Pending : BrilicModuleStatus

    data object Initializing : BrilicModuleStatus

    data object Ready : BrilicModuleStatus

    data class Failed(
        val message: String?,
    ) : BrilicModuleStatus
}
