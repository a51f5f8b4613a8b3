/*
 * Looks up Bible verses for a LID range by building candidate content URIs for every known
 * provider authority and querying them in turn. getVersesByLidRange builds the list and runs on
 * the IO dispatcher. queryVerses reads each cursor, turns the HTML text into plain text, and
 * numbers verses either from a verse column or from the start verse parsed out of the reference
 * title plus the row's position. A failed or empty query moves on to the next URI, and an empty
 * list comes back when none match.
 */
package org.rennobex.renunganpsm.data.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.Html
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.rennobex.renunganpsm.data.authority.BibleProviderAuthority
import org.rennobex.renunganpsm.data.interfaces.BibleVerseRepsInterface
import org.rennobex.renunganpsm.data.model.Verse
import org.rennobex.renunganpsm.utility.parseStartVerse
import org.rennobex.renunganpsm.utility.resolveVerseNumber

/**
 * Queries a Bible ContentProvider for verses by LID range, parsing HTML formatting.
 */
class BibleVerseRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) : BibleVerseRepsInterface {

    companion object {
        private const val TAG = "BibleVerseRepository"
    }

    private val resolver: ContentResolver
        get() = context.contentResolver

    /**
     * Queries the Bible ContentProvider by LID range, extracting verses with computed labels.
     *
     * @param lidStart Starting LID
     * @param lidEnd Ending LID
     * @return List of [Verse] with number and text, empty if none found
     */
    override suspend fun getVersesByLidRange(
        lidStart: Int,
        lidEnd: Int,
        referenceTitle: String
    ): List<Verse> = withContext(Dispatchers.IO) {
        // Try several URI patterns per provider since different implementations use different formats
        val uriPatterns = mutableListOf<String>()
        // Each authority gets three patterns in the order range, single-LID, plain text, so the
        // range form is tried first for each provider before its narrower fallbacks.
        for (providerInfo in BibleProviderAuthority.getAll()) {
            val authority = providerInfo.authority
            uriPatterns.add("content://$authority/bible/verses/range/by-lid/${lidStart}-${lidEnd}?formatting=0")
            uriPatterns.add("content://$authority/bible/verses/single/by-lid/$lidStart?formatting=0")
            uriPatterns.add("content://$authority/text?lid=$lidStart")
        }

        // The first URI that returns at least one verse wins, and the remaining URIs are not
        // queried.
        for (uriStr in uriPatterns) {
            val result = queryVerses(uriStr, referenceTitle)
            if (result.isNotEmpty()) return@withContext result
            Log.d(TAG, "getVersesByLidRange: ")
        }

        emptyList()
    }

    private fun queryVerses(uriString: String, referenceTitle: String):List<Verse> {
        val verses = mutableListOf<Verse>()
        val startVerse = parseStartVerse(referenceTitle)
        Log.d(TAG, "queryVerses: referenceTitle=$referenceTitle baseVerse=$startVerse")

        try {
            val uri = Uri.parse(uriString)
            // A null cursor, such as from an unknown authority or path, skips the block and yields
            // the empty list.
            resolver.query(uri,null,null,null,null)?.use { cursor ->
                if(!cursor.moveToFirst()) return verses

                // column name for text varies between provider implementations
                val textIdx = listOf("text","verse_text","content","html","t")
                    .map{ cursor.getColumnIndex(it)}.firstOrNull { it >=0 } ?: return verses

                // This stays null when no verse-number column exists, in which case numbering
                // relies on startVerse and the row index.
                val verseOffIdx = listOf("verse","verse_ordinal","num")
                    .map { cursor.getColumnIndex(it) }
                    .firstOrNull { it >= 0 }
                var index=0;
                // Inside this do-while, continue jumps to moveToNext, so rows with null or blank
                // text are skipped without advancing index; e.g. rows A, blank, C get indices 0
                // and 1.
                do {
                    val raw = cursor.getString(textIdx)?:continue
                    val clean = Html.fromHtml(raw, Html.FROM_HTML_MODE_COMPACT).toString().trim()
                    if(clean.isEmpty()) continue

                    val verseNumber = resolveVerseNumber(verseOffIdx?.let { cursor.getInt(it) },startVerse,index)
                    verses.add(Verse(verseNumber,clean))
                    index = index+1
                } while (cursor.moveToNext())
            }
        }catch (e: Exception){
            // Any exception returns the verses collected so far instead of propagating.
            return verses
        }
        return verses
    }
}
