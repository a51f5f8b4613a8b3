/*
 * Holds one verse's number and its cleaned text as an immutable value.
 */
package org.rennobex.renunganpsm.data.model

data class Verse(
    val number: Int,
    val text: String
)
