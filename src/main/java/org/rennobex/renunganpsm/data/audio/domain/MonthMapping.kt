/*
 * Lowercase Indonesian month names keyed 1 to 12, as they appear in audio file names; any other
 * key gives null.
 */
package org.rennobex.renunganpsm.data.audio.domain

object MonthMapping {
    val monthNumberToName = mapOf(
        1 to "januari",
        2 to "februari",
        3 to "maret",
        4 to "april",
        5 to "mei",
        6 to "juni",
        7 to "juli",
        8 to "agustus",
        9 to "september",
        10 to "oktober",
        11 to "november",
        12 to "desember"
    )
}
