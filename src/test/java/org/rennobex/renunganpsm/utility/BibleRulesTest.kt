/*
 * Tests the verse-reference helpers: ari to lid range, start verse, verse numbering, and book and
 * chapter of a reference. An ari packs the book shifted left by 16, the chapter by 8, and the
 * verse, while a lid counts verses from the start of the Bible.
 */
package org.rennobex.renunganpsm.utility

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BibleRulesTest {

    @Test
    fun ariTurnsIntoTheLidRangeThroughTheChapterTable() {
        // 257 is (0 shl 16) or (1 shl 8) or 1, which is book 0, chapter 1, verse 1, or lid 1.
        assertEquals(1 to 5, parseAriToLidRange("257-261"))                  // Kejadian 1:1-5
        assertEquals(26137 to 26137, parseAriToLidRange("2753296"))          // Yohanes 3:16
        assertEquals(31103 to 31103, parseAriToLidRange("${(65 shl 16) or (22 shl 8) or 21}")) // Wahyu 22:21
        // A range may cross books: book 0 chapter 50 verse 26 is lid 1533, and book 1 chapter 1
        // verse 1 is lid 1534.
        assertEquals(1533 to 1534, parseAriToLidRange("${0 shl 16 or (50 shl 8) or 26}-${(1 shl 16) or (1 shl 8) or 1}"))
    }

    @Test
    fun anAriThatNamesNoVerseGivesNoRange() {
        assertNull(parseAriToLidRange(""))
        assertNull(parseAriToLidRange("Kejadian 1:1"))
        assertNull(parseAriToLidRange("1-2-3"))
        // Verses past the chapter's count, unknown books, non-numeric text, three parts and
        // reversed ranges all give null.
        assertNull(parseAriToLidRange("${(0 shl 16) or (1 shl 8) or 32}"))  // Kejadian 1 has 31 verses
        assertNull(parseAriToLidRange("${(66 shl 16) or (1 shl 8) or 1}"))  // no 67th book
        assertNull(parseAriToLidRange("261-257"))
    }

    @Test
    fun verseNumbersComeFromTheProviderOrCountOnFromTheReference() {
        assertEquals(16, parseStartVerse("Yoh 3:16-18"))
        assertNull(parseStartVerse("Mazmur 23"))
        // A verse number from the provider wins. Otherwise it is the reference's start plus the
        // index, 16 + 2 = 18; with no start either, it is index + 1, so 3.
        assertEquals(7, resolveVerseNumber(7, 16, 0))
        assertEquals(18, resolveVerseNumber(null, 16, 2))
        assertEquals(3, resolveVerseNumber(null, null, 2))
    }

    @Test
    fun bookAndChapterOfAReference() {
        assertEquals("Kejadian" to 1, parseBookAndChapter("Kejadian 1:1-5"))
        assertEquals("1 Korintus" to 13, parseBookAndChapter("1 Korintus 13:4"))
        assertEquals("Kisah Para Rasul" to 2, parseBookAndChapter("Kisah Para Rasul 2"))
        // A reference with no chapter number gives null to -1.
        assertEquals(null to -1, parseBookAndChapter("Renungan"))
    }
}
