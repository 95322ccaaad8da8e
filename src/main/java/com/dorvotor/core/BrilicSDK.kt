/*
 * Holds the startup configuration for a set of modules and drives their initialization once an
 * identity value has been resolved. initialize checks the module IDs, builds the registry and
 * completes a deferred so that suspended callers can go on. The identity callback then posts
 * module startup onto the main thread: AppsFlyer, Adapty and modules required for startup go
 * first, and the rest follow in a later posted pass. Each module's progress is written to the
 * registry as a status, and the await functions suspend on that status flow. Errors in the chain
 * mark modules still Pending or Initializing as Failed, so waiters get a result.
 */
package com.dorvotor.core

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.dorvotor.core.identity.BrilicIdentity
import com.dorvotor.core.module.BrilicModule
import com.dorvotor.core.module.BrilicModuleStatus
import com.dorvotor.core.module.BrilicRegistry

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

/**
 * Global, stateful entry-point for initializing and holding Brilic's core services.
 *
 * Applications should call [initialize] from their `Application` implementation.
 */
object BrilicSDK {
    /**
     * Bundles the values fixed by one initialize call, so every later step sees the same registry
     * and integrations.
     */
    private data class Startup(
        val integrations: BrilicIntegrations,
        val registry: BrilicRegistry,
        val requiredModuleIds: Set<String>,
    )

    @Volatile private var _registry: BrilicRegistry? = null
    /**
     * Set only after validation passes, so a call rejected for duplicate IDs leaves the SDK open
     * to another attempt. Any later call returns at once and ignores the new integrations.
     */
    @Volatile private var initializationStarted: Boolean = false
    /**
     * Completed exactly once, in initialize. Callers of the await functions suspend here even if
     * they call before initialize has run.
     */
    private val startup: CompletableDeferred<Startup> = CompletableDeferred()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others that the
     * integration connector launches.
     */
    private val integrationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal val registry: BrilicRegistry
        get() = checkNotNull(_registry) { "BrilicSDK.initialize() has not been called" }

    @Synchronized
    fun initialize(application: Application, integrations: BrilicIntegrations) {
        if (initializationStarted) return
        val modules = integrations.modules
        // For example, modules with IDs a, a and b give 2 distinct IDs against 3 modules, so an
        // IllegalArgumentException is thrown before any state is set.
        require(modules.map(BrilicModule::id).distinct().size == modules.size) { "Duplicate Brilic module IDs" }
        val registry = BrilicRegistry(modules)
        val requiredModuleIds = modules.filter(BrilicModule::requiredForStartup).map(BrilicModule::id).toSet()
        val configuration = Startup(
            integrations = integrations,
            registry = registry,
            requiredModuleIds = requiredModuleIds,
        )
        // The registry, the flag and the deferred are published before AppsFlyer preparation and
        // identity resolution, so awaiters get the configuration even when those later steps fail.
        _registry = registry
        initializationStarted = true
        startup.complete(configuration)
        try {
            // A failure here is only logged, and identity resolution still proceeds.
            integrations.appsFlyer?.prepare(application)
        } catch (error: Exception) {
            Log.e("BrilicSDK", "Failed to prepare AppsFlyer before identity resolution", error)
        }
        try {
            // On success, module startup is posted to the main thread. Failures reported through
            // the callback, or thrown synchronously and caught below, fail every pending module
            // instead.
            BrilicIdentity.initialize(application) { result ->
                result.fold(
                    onSuccess = { uaid ->
                        mainHandler.post {
                            try {
                                startModules(application, configuration, uaid)
                            } catch (error: Exception) {
                                failPendingModules(configuration, error)
                            }
                        }
                    },
                    onFailure = { error ->
                        failPendingModules(configuration, error)
                    },
            )
            }
        } catch (error: Exception) {
            failPendingModules(configuration, error)
        }
    }

    /**
     * Waits for the startup chain needed to return an authoritative premium state.
     *
     * When Adapty is not installed, premium access is not applicable and no external
     * service is contacted.
     */
    suspend fun awaitPremiumStatus(): Result<PremiumStatus> {
        val configuration = startup.await()
        // Without Adapty the result is NotApplicable and nothing is awaited. With Adapty, only the
        // Adapty module's status gates the premium query.
        val adapty = configuration.integrations.adapty
            ?: return Result.success(PremiumStatus.NotApplicable)
        return awaitModules(configuration, setOf(adapty.id))
            .fold(
                onSuccess = { adapty.awaitPremiumStatus() },
                onFailure = { Result.failure(it) },
            )
    }

    suspend fun awaitRequiredSdks(): Result<Unit> {
        val configuration = startup.await()
        return awaitModules(configuration, configuration.requiredModuleIds)
    }

    private suspend fun awaitModules(
        configuration: Startup,
        moduleIds: Set<String>,
    ): Result<Unit> {
        // An empty set succeeds without touching the status flow.
        if (moduleIds.isEmpty()) return Result.success(Unit)
        // Suspends until a status snapshot settles the request. For IDs {x, y}, with x Ready and y
        // Initializing, it keeps waiting. Once y becomes Failed, it stops even though not all IDs
        // are Ready.
        val statuses = configuration.registry.statuses.first { statuses ->
            moduleIds.any { statuses[it] is BrilicModuleStatus.Failed } ||
                moduleIds.all { statuses[it] is BrilicModuleStatus.Ready }
        }
        // Reports the first Failed ID in the set's iteration order, using its stored message or a
        // generic one if that message is null.
        moduleIds.forEach { moduleId ->
            (statuses[moduleId] as? BrilicModuleStatus.Failed)
                ?.let { failure ->
                    return Result.failure(
                        IllegalStateException(failure.message ?: "Module '$moduleId' initialization failed"),
                    )
                }
        }
        return Result.success(Unit)
    }

    private fun startModules(application: Application, configuration: Startup, uaid: String) {
        val integrations = configuration.integrations
        val modules = configuration.registry.modules
        // AppsFlyer is placed before Adapty so that its status can already be Ready when Adapty's
        // startup submits the AppsFlyer ID. distinctBy drops the duplicate when either integration
        // is also marked required.
        val ordered = listOfNotNull(integrations.appsFlyer, integrations.adapty)
            .plus(modules.filter(BrilicModule::requiredForStartup))
            .distinctBy(BrilicModule::id)
        ordered.forEach { startModule(application, configuration, it, uaid) }
        // The other modules, then the integration connector, run in a later main-thread message
        // after the priority modules have been attempted.
        mainHandler.post {
            try {
                // Initialize the remaining modules in a later main-thread pass.
                modules
                    .filterNot { module -> ordered.any { it.id == module.id } }
                    .forEach { startModule(application, configuration, it, uaid) }
                BrilicIntegrationConnector(integrationScope).connect(integrations, configuration.registry)
            } catch (error: Exception) {
                failPendingModules(configuration, error)
            }
        }
    }

    private fun startModule(
        application: Application,
        configuration: Startup,
        module: BrilicModule,
        uaid: String,
    ) {
        val registry = configuration.registry
        val integrations = configuration.integrations
        // Each module moves from Initializing to Ready or to Failed. An exception here is caught
        // and logged, so the callers' loops keep starting the remaining modules.
        registry.updateStatus(module.id, BrilicModuleStatus.Initializing)
        try {
            module.initialize(application.applicationContext, uaid)
            // Compares by identity, so only the exact Adapty instance from the integrations
            // triggers the ID submission. Adapty stays Initializing until that submission returns.
            if (module === integrations.adapty) {
                submitAppsFlyerId(configuration)
            }
            registry.updateStatus(module.id, BrilicModuleStatus.Ready)
        } catch (error: Exception) {
            registry.updateStatus(
                module.id,
                BrilicModuleStatus.Failed(error.message ?: error.javaClass.simpleName),
            )
            Log.e("BrilicSDK", "Failed to initialize ${module.id}", error)
        }
    }

    private fun submitAppsFlyerId(configuration: Startup) {
        val appsFlyer = configuration.integrations.appsFlyer ?: return
        val adapty = configuration.integrations.adapty ?: return
        // Reads the current snapshot only. If AppsFlyer is absent, not yet Ready or Failed, the ID
        // is never sent.
        val appsFlyerStatus = configuration.registry.statuses.value[appsFlyer.id]
        if (appsFlyerStatus !is BrilicModuleStatus.Ready) return
        // A null or blank ID is skipped, and a failure inside Adapty is logged without failing the
        // Adapty module.
        appsFlyer.appsFlyerId.value?.takeIf(String::isNotBlank)?.let { appsFlyerId ->
            try {
                adapty.setAppsFlyerId(appsFlyerId)
            } catch (error: Exception) {
                Log.e("BrilicSDK", "Failed to submit AppsFlyer ID", error)
            }
        }
    }

    private fun failPendingModules(configuration: Startup, error: Throwable) {
        Log.e("BrilicSDK", "Initialization failed", error)
        configuration.registry.modules.forEach { module ->
            val status = configuration.registry.statuses.value[module.id]
            // Ready and already-Failed statuses are kept, so a late error cannot overwrite a
            // module that has settled. The message falls back to the exception's simple class
            // name.
            if (status is BrilicModuleStatus.Pending || status is BrilicModuleStatus.Initializing) {
                configuration.registry.updateStatus(
                    module.id,
                    BrilicModuleStatus.Failed(error.message ?: error.javaClass.simpleName),
                )
            }
        }
    }

    /**
     * Helper to check if the debug activity is available.
     * This enables optional dependencies (debug library) to be detected.
     */
    fun isDebugActivityAvailable(context: Context): Boolean {
        val intent = Intent().setClassName(context.packageName, "com.dorvotor.debug.DebugActivity")
        // Looks up the component only within the app's own package; a null result means no
        // matching activity is declared there.
        return context.packageManager.resolveActivity(intent, 0) != null
    }

    /**
     * Launches the debug activity from the Brilic Debug library.
     *
     * Launch failures are caught and printed instead of being thrown.
     */
    fun startDebugActivity(context: Context) {
        val intent = Intent().setClassName(context.packageName, "com.dorvotor.debug.DebugActivity").apply {
            // A non-Activity context has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        // Only these two exception types are caught; any other exception from startActivity
        // reaches the caller.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
