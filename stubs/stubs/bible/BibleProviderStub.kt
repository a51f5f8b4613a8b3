package stubs.bible

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in for a Bible app's content provider, which is another program. It answers the three URI
 * forms BibleVerseRepository asks (bible/verses/range/by-lid/A-B, bible/verses/single/by-lid/A and
 * text?lid=A) from its own small verse table: the passages of the sample devotionals. The start
 * and the tests register it under an authority from BibleProviderAuthority.
 */
class BibleProviderStub : ContentProvider() {

    /** A run of verses: the lid and ari of its first verse, its chapter and how many verses. */
    private class Passage(val firstLid: Int, val firstAri: Int, val chapter: String, val count: Int)

    private val passages = listOf(
        Passage(1, 257, "Kejadian 1", 5),
        Passage(14237, 1185537, "Mazmur 23", 6),
        Passage(16457, 1245953, "Amsal 3", 6),
        Passage(18449, 1452060, "Yesaya 40", 4),
        Passage(23238, 2557187, "Matius 5", 8),
        Passage(26137, 2753296, "Yohanes 3", 3),
        Passage(28145, 2885660, "Roma 8", 3),
        Passage(28670, 2952452, "1 Korintus 13", 4),
        Passage(29447, 3212292, "Filipi 4", 4),
    )

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val path = uri.pathSegments
        val lids = when {
            path.size == 5 && path.take(4) == listOf("bible", "verses", "range", "by-lid") ->
                path[4].split("-").let { (from, to) -> from.toInt()..to.toInt() }
            path.size == 5 && path.take(4) == listOf("bible", "verses", "single", "by-lid") ->
                path[4].toInt().let { it..it }
            path == listOf("text") -> uri.getQueryParameter("lid")?.toInt()?.let { it..it } ?: return null
            else -> return null
        }
        val cursor = MatrixCursor(arrayOf("_id", "lid", "ari", "verse", "text"))
        for (passage in passages) {
            for (i in 0 until passage.count) {
                val lid = passage.firstLid + i
                if (lid !in lids) continue
                val ari = passage.firstAri + i
                val verse = ari and 0xff
                cursor.addRow(arrayOf(lid, lid, ari, verse, "${passage.chapter}:$verse (teks ayat contoh)"))
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
