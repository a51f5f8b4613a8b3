/*
 * Pairs a list of verses with a Long timestamp.
 */
package org.rennobex.renunganpsm.data.model

data class CacheEntry(
    val verses: List<Verse>,
    val timestamp: Long
)
