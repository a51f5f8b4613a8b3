package org.rennobex.renunganpsm.data.repository

import android.content.Context
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import org.rennobex.renunganpsm.data.model.Renungan
import org.rennobex.renunganpsm.utility.parseRenungan

/**
 * Repository for loading daily Renungan from assets.
 *
 * Responsibilities:
 * - Load data from assets based on the active file
 * - Cache loaded data to avoid repeated disk I/O
 * - Filter by date (MMdd format)
 */
@Singleton
class RenunganRepository @Inject constructor(
    private val context: Context,
) {
    /**
     * Holds only the last file parsed; asking for a different file replaces it.
     */
    private var cachedData: List<Renungan>? = null
    private var cachedFile: String? = null           // track by filename
    private val formatter = DateTimeFormatter.ofPattern("MMdd")

    /**
     * Load and cache Renungan data from assets.
     *
     * @return List of all parsed Renungan from the file
     */
    private fun loadRenungan(activeFile: String): List<Renungan> {
        // Both checks are needed: clearCache nulls both fields, and a different file name must
        // force a reload.
        if (cachedFile == activeFile && cachedData != null) {
            return cachedData!!
        }
        val csvText = context.assets
            .open(activeFile)
            .bufferedReader()
            .use { it.readText() }

        val data = parseRenungan(csvText)
        cachedFile = activeFile
        cachedData = data
        return data
    }

    /**
     * Get Renungan entries for a specific date.
     *
     * @param date Date to query
     * @param activeFile Renungan asset filename to load
     * @return List of Renungan entries matching the date
     */
    fun getRenunganByDate(date: LocalDate, activeFile: String): List<Renungan> {
        // Month and day only, e.g. 5 March gives "0305", so the year never affects the match.
        val dateKey = date.format(formatter)
        return loadRenungan(activeFile).filter { it.date == dateKey }
    }

    /**
     * Clear cache to force reload on next query.
     */
    fun clearCache() {
        // The next query re-reads and re-parses the asset.
        cachedData = null
        cachedFile = null
    }
}
