package com.sollano.remotecontroller.navigation

/**
 * Typed navigation event.
 */
sealed interface NavigationEvent {

    // ── Themes and Premium overlays ─────────────────────────────────────────
    /** Open the Themes screen. */
    data object OpenThemes : NavigationEvent

    /** Go back from the Themes screen. */
    data object ThemesBack : NavigationEvent

    /** Navigate to the Premium paywall from Themes screen. */
    data object ThemesToPremium : NavigationEvent

    /** Navigate to the Premium full-screen overlay from Onboarding. */
    data object OnboardingToPremium : NavigationEvent

    /** Navigate to the Premium paywall from Remote screen. */
    data object RemoteToPremium : NavigationEvent

    /** Navigate to the Premium paywall from Cast screen. */
    data object CastToPremium : NavigationEvent

    /** Navigate to the Premium paywall from Apps screen. */
    data object AppsToPremium : NavigationEvent

    /** Navigate to the Premium paywall from Connection screen. */
    data object ConnectionToPremium : NavigationEvent

    /** Navigate to the Premium paywall from Settings screen. */
    data object SettingsToPremium : NavigationEvent

    // ── Premium full-screen overlay ──────────────────────────────────────────
    /** Go back from the Premium full-screen overlay. */
    data object PremiumBack : NavigationEvent

    // ── Keyboard overlay ─────────────────────────────────────────────────────
    /** Open the full-screen Keyboard overlay. */
    data object OpenKeyboard : NavigationEvent

    /** Go back from the Keyboard overlay. */
    data object KeyboardBack : NavigationEvent

    // ── Connection overlay ───────────────────────────────────────────────────
    /** Navigate to the Connection overlay from Remote screen. */
    data object RemoteToConnection : NavigationEvent

    /** Navigate to the Connection overlay from Apps screen. */
    data object AppsToConnection : NavigationEvent

    /** Navigate to the Connection overlay from Cast screen. */
    data object CastToConnection : NavigationEvent

    /** Close the Connection overlay. */
    data object CloseConnection : NavigationEvent

    /** Navigate to Remote from Connection. */
    data object ConnectionToRemote : NavigationEvent

    // ── Generic / shared ────────────────────────────────────────────────────
    /** Navigate back. */
    data object NavigateBack : NavigationEvent

    /** Navigate to a top-level destination. */
    data class NavigateToTopLevel(val destination: TopLevelDestination) : NavigationEvent
}
