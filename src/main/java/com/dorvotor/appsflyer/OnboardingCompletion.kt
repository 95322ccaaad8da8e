/*
 * Enumerates the two ways onboarding can end: Full or Skip.
 */
package com.dorvotor.appsflyer

enum class OnboardingCompletion { Full, Skip }
