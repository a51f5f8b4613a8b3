/*
 * Maps a year code, date and section to a playable audio address.
 */
package org.rennobex.renunganpsm.data.audio.domain

import java.time.LocalDate
import org.rennobex.renunganpsm.data.ec.SectionType

interface AudioResolver {
    fun resolve(yearCode: String, date: LocalDate, section: SectionType): String
}
