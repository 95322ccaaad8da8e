/*
 * Tracks a copied module list and a StateFlow map from module id to status, with every id starting
 * as Pending.
 */
package com.dorvotor.core.module

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class BrilicRegistry(modules: List<BrilicModule>) {
    val modules: List<BrilicModule> = modules.toList()
    private val _statuses =
        MutableStateFlow<Map<String, BrilicModuleStatus>>(
            modules.associate { it.id to BrilicModuleStatus.Pending },
        )
    val statuses: StateFlow<Map<String, BrilicModuleStatus>> = _statuses.asStateFlow()

    fun updateStatus(
        moduleId: String,
        status: BrilicModuleStatus,
    ) {
        // Replaces the map atomically; an id that is not in the list is simply added.
        _statuses.update { it + (moduleId to status) }
    }
}
