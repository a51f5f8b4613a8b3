/*
 * Immutable screen state for one date's content split by section, plus loading and error fields.
 */
package org.rennobex.renunganpsm.ui.screens.renungan

import java.time.LocalDate
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.data.model.Renungan

/**
 * Each default instance takes the current system-clock date, and a section key may map to null,
 * unlike a missing key.
 */
data class RenunganUiState(
    val selectedDate: LocalDate = LocalDate.now(),
    val expandedSection: SectionType? = null,
    val renunganData: Map<SectionType, Renungan?> = emptyMap(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
