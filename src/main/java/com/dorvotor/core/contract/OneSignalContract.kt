/*
 * Combines module and identifier provider, adding no members of its own.
 */
package com.dorvotor.core.contract

import com.dorvotor.core.module.BrilicModule

interface OneSignalContract : BrilicModule, IdentifierProvider
