/*
 * Robolectric tests of the AI insight sheet on MainActivity. Each test opens a day, expands one
 * section by its header and taps one of the section's AI icons. It then checks the sheet: its
 * parts and how they fold, or the note for an entry without insight. The last tests check what
 * "Tanya AI" starts: the chat app when its package is installed, or else its store page. The sheet
 * closes in every case.
 */
package org.rennobex.renunganpsm

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AiInsightTest {
    /**
     * Launches MainActivity before each test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Opens the sheet from the AI icon beside the open Pagi section's Bacaan (0) or Nas (1) reference. */
    private fun openInsight(day: Int, header: String, icon: Int) {
        rule.openDay(day)
        rule.onNodeWithText(header).performClick()
        rule.onAllNodesWithContentDescription("AI")[icon].performClick()
        // Lets the sheet finish composing before the caller checks it.
        rule.waitForIdle()
    }

    @Test
    fun bacaanIconShowsTheVerseInsightWhosePartsFold() {
        openInsight(1, "Pagi - Terang Di Awal", icon = 0)
        val summary = "Ringkasan Kejadian 1:1-5: Allah berfirman dan terang itu jadi."
        rule.onNodeWithText(summary).assertExists()
        rule.onNodeWithText("Kata Kunci").assertExists()
        rule.onNodeWithText("• Apa yang dikatakan Kejadian 1:1-5?").assertExists()
        rule.onNodeWithText("• Terapkan Kejadian 1:1-5 dalam doa hari ini").assertExists()

        // Tapping a part's heading folds that part.
        rule.onNodeWithText("Ringkasan").performClick()
        rule.onNodeWithText(summary).assertDoesNotExist()
        rule.onNodeWithText("Aplikasi Praktis").performClick()
        rule.onNodeWithText("• Terapkan Kejadian 1:1-5 dalam doa hari ini").assertDoesNotExist()

        // Not all parts are open, so the Insight tab opens all; a second tap folds all.
        rule.onNodeWithText("Insight").performClick()
        rule.onNodeWithText(summary).assertExists()
        rule.onNodeWithText("Insight").performClick()
        rule.onNodeWithText(summary).assertDoesNotExist()
        rule.onNodeWithText("• Apa yang dikatakan Kejadian 1:1-5?").assertDoesNotExist()
    }

    @Test
    fun nasIconShowsTheNatsInsight() {
        openInsight(1, "Pagi - Terang Di Awal", icon = 1)
        rule.onNodeWithText("Ringkasan Kejadian 1:3: Allah berfirman dan terang itu jadi.").assertExists()
    }

    @Test
    fun anEntryWithoutInsightSaysSo() {
        // The Malam entry of day 3 has no insight, so the sheet shows a note instead of parts.
        openInsight(3, "Malam - Kasih Itu Sabar", icon = 0)
        rule.onNodeWithText("Insight belum tersedia").assertExists()
    }

    @Test
    fun tanyaAiOpensTheChatAppWithBookAndChapterAndClosesTheSheet() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An installed package of that name is what makes Tanya AI send the chat intent rather
        // than the store link.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.rennobex.gpt" })
        openInsight(1, "Siang - Gembala Yang Baik", icon = 0)
        rule.onNodeWithText("Tanya AI").performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals("org.rennobex.gpt.action.SHOW_CHAT_POPUP", intent.action)
        assertEquals("org.rennobex.gpt", intent.`package`)
        assertEquals("Gembala yang Baik", intent.getStringExtra("topic"))
        // Book and chapter travel as separate extras: the book name as a string and the chapter as
        // an int, with -1 as the default when the extra is absent.
        assertEquals("Mazmur", intent.getStringExtra("bookName"))
        assertEquals(23, intent.getIntExtra("chapter", -1))
        // With the sheet closed its "Kata Kunci" heading is gone.
        rule.onNodeWithText("Kata Kunci").assertDoesNotExist()
    }

    @Test
    fun tanyaAiWithoutTheChatAppOpensItsStorePage() {
        // No chat package is installed in this test, so the tap falls back to the store page.
        openInsight(1, "Siang - Gembala Yang Baik", icon = 1)
        rule.onNodeWithText("Tanya AI").performClick()

        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=org.rennobex.gpt", intent.dataString)
        rule.onNodeWithText("Kata Kunci").assertDoesNotExist()
    }

    @Test
    fun tanyaAiWithNoAppForTheStorePageStillClosesTheSheet() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent, as for the store link here; the sheet must close anyway.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        openInsight(1, "Siang - Gembala Yang Baik", icon = 1)
        rule.onNodeWithText("Tanya AI").performClick()
        rule.onNodeWithText("Kata Kunci").assertDoesNotExist()
    }
}
