package org.rennobex.renunganpsm.data.model

// Snapshot of the current selection context.
data class TanyaAiContext(
    val topic: String?,         // may be null
    val word: String?,          // may be null
    val bookName: String?,      // may be null
    val chapter: Int
)
