/*
 * Four exclusive verse-loading states: only Success carries verses and only Error carries a
 * message, while Idle and Loading carry nothing.
 */
package org.rennobex.renunganpsm.ui.screens.renungan

import org.rennobex.renunganpsm.data.model.Verse

sealed class BibleVerseUiState {
    object Idle : BibleVerseUiState()
    object Loading : BibleVerseUiState()
    data class Success(val verses: List<Verse>) : BibleVerseUiState()
    data class Error(val message: String) : BibleVerseUiState()
}
