/*
 * Three-valued premium state, where NotApplicable sits alongside Free and Premium.
 */
package com.dorvotor.core

enum class PremiumStatus {
    NotApplicable,
    Free,
    Premium
}
