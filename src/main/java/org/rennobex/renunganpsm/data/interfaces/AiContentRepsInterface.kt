package org.rennobex.renunganpsm.data.interfaces

import org.rennobex.renunganpsm.data.ec.SectionType

/**
 * Outcomes come back as an InsightResult value, Success or Error, and both keep rawJson.
 */
interface AiContentRepsInterface {

    /**
     * Mengambil data insight untuk tahun, tanggal, dan bagian tertentu.
     */
    suspend fun loadInsight(
        year: String,
        date: String,
        section: SectionType
    ): InsightResult

}
