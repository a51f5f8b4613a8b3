/*
 * Identifies one track by year code, date and section; equality of these values decides when
 * playback resets.
 */
package org.rennobex.renunganpsm.data.audio.domain

import java.time.LocalDate
import org.rennobex.renunganpsm.data.ec.SectionType

data class AudioContext(
    val yearCode: String,
    val date: LocalDate,
    val section: SectionType
)
