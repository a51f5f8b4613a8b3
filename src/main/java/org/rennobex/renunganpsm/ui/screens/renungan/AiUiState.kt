/*
 * Immutable state for one AI request: the request context, the raw reply and its parsed insight,
 * the last target id, a loading flag and an error.
 */
package org.rennobex.renunganpsm.ui.screens.renungan

import org.rennobex.renunganpsm.data.model.AiRequestContext
import org.rennobex.renunganpsm.data.model.InsightRoot

data class AiUiState(
    val context: AiRequestContext? = null,
    val rawContent: String? = null,
    val insight: InsightRoot? = null,
    val lastTargetId: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null
)
