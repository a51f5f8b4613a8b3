/*
 * Builds the audio address from a base, a year folder, a zero-padded month folder, and a file
 * named by month, day and section. For year code "01", month 3, day 5 and PAGI, it yields the base
 * followed by "tahun1/03/maret05_pagi.mp3".
 */
package org.rennobex.renunganpsm.data.audio.domain

import java.time.LocalDate
import javax.inject.Inject
import org.rennobex.renunganpsm.data.ec.SectionType

class PsmAudioUrlResolver @Inject constructor() : AudioResolver {

    override fun resolve(
        yearCode: String,
        date: LocalDate,
        section: SectionType
    ): String {
        val monthNumber = date.monthValue
        // Throws IllegalStateException on a missing name, which the controller's runCatching turns
        // into an Error state.
        val monthName = MonthMapping.monthNumberToName[monthNumber]
            ?: error("Invalid month number: $monthNumber")

        val month = date.monthValue.toString().padStart(2, '0')
        val day = date.dayOfMonth.toString().padStart(2, '0')

        val sectionName = when (section) {
            SectionType.PAGI -> "pagi"
            SectionType.SIANG -> "siang"
            SectionType.MALAM -> "malam"
        }

        return buildString {
            // Nothing is inserted after the base, so an override must end with a slash, as the
            // default does.
            append(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
            append(mapYearFolder(yearCode))
            append("/")
            append(month)
            append("/")
            append(monthName)
            append(day)
            append("_")
            append(sectionName)
            append(".mp3")
        }
    }

    /**
     * Codes 01 to 04 map to named folders; any other code, such as 05, is used verbatim.
     */
    private fun mapYearFolder(yearCode: String): String =
        when (yearCode) {
            "01" -> "tahun1"
            "02" -> "tahun2"
            "03" -> "tahun3"
            "04" -> "tahun4"
            else -> yearCode
        }

    companion object {
        /** Setting that points the audio host elsewhere, e.g. at a local stand-in. */
        const val BASE_URL_PROPERTY = "renungan.audio.baseUrl"
        private const val BASE_URL = "https://media.audio-host.example/audio_renungan/psm/"
    }
}
