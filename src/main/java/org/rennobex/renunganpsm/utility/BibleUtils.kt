package org.rennobex.renunganpsm.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.rennobex.renunganpsm.util.VerseLoader

/**
 * True when one of the Bible apps that util/VerseLoader knows is installed.
 */
fun isBibleAppInstalled(context: Context): Boolean = VerseLoader.versiAlkitab(context) != null

/**
 * Opens the Bible app's store page, the one util/VerseLoader offers for install.
 */
fun openBibleInPlayStore(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(VerseLoader.ALKITAB_MARKET_LINK))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * The lid range of an ari ("2753296") or an ari range ("2753296-2753298"), or null when it is not
 * one or names no verse. An ari is book << 16 | chapter << 8 | verse, book 0 being Kejadian; a lid
 * is the verse's running number through the whole Bible, Kejadian 1:1 being 1.
 */
fun parseAriToLidRange(ari: String): Pair<Int, Int>? {
    val parts = ari.trim().split("-")
    if (parts.size > 2) return null
    val from = parts.first().trim().toIntOrNull()?.let(::ariToLid) ?: return null
    val to = parts.last().trim().toIntOrNull()?.let(::ariToLid) ?: return null
    return if (to >= from) from to to else null
}

private fun ariToLid(ari: Int): Int? {
    val book = (ari shr 16) and 0xff
    val chapter = (ari shr 8) and 0xff
    val verse = ari and 0xff
    val chapters = VerseCounts.books.getOrNull(book) ?: return null
    if (chapter !in 1..chapters.size || verse !in 1..chapters[chapter - 1]) return null
    return VerseCounts.books.take(book).sumOf { it.sum() } + chapters.take(chapter - 1).sum() + verse
}

/**
 * Verses per chapter of each of the 66 books, read from verse_counts.txt beside this class: one
 * line a book, in canonical order.
 */
private object VerseCounts {
    val books: List<List<Int>> by lazy {
        VerseCounts::class.java.getResourceAsStream("verse_counts.txt")!!.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { line -> line.split(",").map { it.trim().toInt() } }.toList()
        }
    }
}

/**
 * The first verse number of a reference such as "Yoh 3:16-18" (16), or null when it names none.
 */
fun parseStartVerse(reference: String): Int? =
    Regex(""":\s*(\d+)""").find(reference)?.groupValues?.get(1)?.toInt()

/**
 * The number to show for the [index]-th verse a provider returned: the provider's own verse number
 * when it gives one, else counted on from the reference's start verse (from 1 without one).
 */
fun resolveVerseNumber(verseColumn: Int?, startVerse: Int?, index: Int): Int =
    verseColumn ?: ((startVerse ?: 1) + index)

/**
 * The book name and chapter of a reference such as "Kejadian 1:1-5" ("Kejadian", 1) or
 * "1 Korintus 13:4" ("1 Korintus", 13); (null, -1) when the text is no reference.
 */
fun parseBookAndChapter(reference: String): Pair<String?, Int> {
    val match = Regex("""^\s*(.*?\S)\s+(\d+)\s*(?::.*)?$""").find(reference)
        ?: return null to -1
    return match.groupValues[1] to match.groupValues[2].toInt()
}
