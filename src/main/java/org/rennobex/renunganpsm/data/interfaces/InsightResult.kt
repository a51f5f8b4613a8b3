/*
 * Models an insight load outcome: success carries raw JSON plus nullable parsed data, while error
 * carries only raw JSON.
 */
package org.rennobex.renunganpsm.data.interfaces

import org.rennobex.renunganpsm.data.model.InsightRoot

sealed class InsightResult {
    data class Success(val rawJson: String, val data: InsightRoot?) : InsightResult()
    data class Error(val rawJson: String) : InsightResult()
}
