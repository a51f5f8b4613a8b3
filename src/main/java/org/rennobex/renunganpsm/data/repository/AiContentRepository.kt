package org.rennobex.renunganpsm.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.Strictness
import com.google.gson.stream.JsonReader
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.StringReader
import javax.inject.Inject
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.data.interfaces.AiContentRepsInterface
import org.rennobex.renunganpsm.data.interfaces.InsightResult
import org.rennobex.renunganpsm.data.model.InsightRoot
import org.rennobex.renunganpsm.utility.AppConstants
import org.rennobex.renunganpsm.utility.BrotliUtil

/**
 * Loads and decompresses the brotli-compressed insight asset for a year on demand,
 * then extracts and parses the entry for the requested year, date and section.
 *
 * Decompressed year files and parsed results are kept in memory.
 */
class AiContentRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) : AiContentRepsInterface {

    private val gson: Gson = Gson()

    // year -> decompressed text; holds at most one entry per year
    private val yearCache = mutableMapOf<Int, String>()

    // targetId -> parsed result with its raw text; never evicted
    private val resultCache = mutableMapOf<String, InsightResult.Success>()

    override suspend fun loadInsight(year:String,date:String,section:SectionType): InsightResult {
        val yearToLoad = year.toIntOrNull() ?:return InsightResult.Error("")
        val targetId = AppConstants.Ai.buildTargetId(year,date,section)
        val assetName = AppConstants.Ai.buildAssetName(yearToLoad)

        // Return instantly if already parsed
        resultCache[targetId]?.let { return it }

        // Load (or retrieve cached) decompressed file for this year
        val fullJson = yearCache[yearToLoad] ?: BrotliUtil.decompressAsset(context, assetName).also {
            yearCache[yearToLoad] = it
        }

        // parse, cache and return result
        val result = extractJsonForId(fullJson,targetId)
        if(result.contains(AppConstants.Ai.ERROR_KEY))return InsightResult.Error(result)
        val insight = parseInsight(result)
        resultCache[targetId] = InsightResult.Success(result, insight)
        return InsightResult.Success(result,insight)
    }

    /**
     * Scans [fullText] for an entry whose header (the line after "@@@") equals [targetId]
     * and returns the trimmed body that follows its "@@$$" marker, up to the next "@@@".
     * Returns an error JSON string if no match is found.
     */
    private fun extractJsonForId(fullText: String, targetId: String): String {
        var searchFrom = 0
        while (true) {
            val headerStart = fullText.indexOf(AppConstants.Ai.BLOCK_MARKER, searchFrom)
            if (headerStart == -1) break
            val idStart = fullText.indexOf('\n', headerStart + AppConstants.Ai.BLOCK_MARKER.length) + 1
            val idEnd = fullText.indexOf('\n', idStart)
            searchFrom = idEnd
            if (idStart <= 0 || idEnd <= 0) break
            if (fullText.substring(idStart, idEnd).trim() != targetId) continue
            val bodyMarker = fullText.indexOf(AppConstants.Ai.JSON_MARKER, idEnd)
            if (bodyMarker == -1) break
            val bodyStart = fullText.indexOf('\n', bodyMarker + AppConstants.Ai.JSON_MARKER.length) + 1
            val bodyEnd = fullText.indexOf(AppConstants.Ai.BLOCK_MARKER, bodyStart)
            return fullText.substring(bodyStart, if (bodyEnd == -1) fullText.length else bodyEnd).trim()
        }
        return AppConstants.Ai.idNotFoundError(targetId)
    }

    private fun parseInsight(raw: String): InsightRoot? = try {
        val reader = JsonReader(StringReader(raw)).apply {
            strictness = Strictness.LENIENT
        }
        gson.fromJson(reader, InsightRoot::class.java)
    } catch (e: Exception) {
        null
    }
}
