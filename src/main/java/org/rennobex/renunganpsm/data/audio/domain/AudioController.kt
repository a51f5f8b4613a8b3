/*
 * Contract through which screens drive devotional audio: commands arrive as calls, and the outcome
 * is observed through audioState rather than through return values.
 */
package org.rennobex.renunganpsm.data.audio.domain

import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow
import org.rennobex.renunganpsm.data.ec.SectionType

interface AudioController {
    val audioState: StateFlow<AudioState>
    fun play(yearCode: String, date: LocalDate, section: SectionType)
    fun pause()
    fun onSectionChanged(yearCode: String, date: LocalDate, section: SectionType)
    fun onAppBackgrounded()
    fun release()
}
