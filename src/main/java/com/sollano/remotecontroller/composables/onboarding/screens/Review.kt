/*
 * Holds one review's author name, title, body, date text and numeric rating.
 */
package com.sollano.remotecontroller.composables.onboarding.screens

data class Review(val username: String, val title: String, val body: String, val date: String, val rating: Int)
