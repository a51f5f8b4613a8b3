/*
 * Sealed contract for sections that expose a summary and an aplikasi list.
 */
package org.rennobex.renunganpsm.data.model

sealed interface BaseSection {
    val summary: String
    val aplikasi: List<String>
}
