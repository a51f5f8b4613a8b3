/*
 * Wraps a single authority string as an immutable value type.
 */
package org.rennobex.renunganpsm.data.model

data class BibleProvider(
    val authority: String
)
