/*
 * Robolectric test of QuestionAnswerActivity. It checks that every question from loadFaqList shows
 * with its answer folded, that a tap opens one answer, that the toolbar icons open and fold all
 * answers, and that Close finishes the activity.
 */
package org.rennobex.renunganpsm

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.utility.loadFaqList
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class FaqTest {
    @get:Rule
    val rule = createAndroidComposeRule<QuestionAnswerActivity>()

    @Test
    fun listsTheQuestionsShowsAnswersAndCloses() {
        val faq = loadFaqList(rule.activity)
        // loadFaqList zips the two string arrays, so the count is that of the shorter one.
        assertEquals(16, faq.size)
        assertEquals("Bagaimana cara membaca renungan hari ini?", faq[0].question)
        faq.forEach { rule.onNodeWithText(it.question).assertExists() }
        rule.onNodeWithText(faq[0].answer).assertDoesNotExist()

        rule.onNodeWithText(faq[0].question).performClick()
        rule.onNodeWithText(faq[0].answer).assertExists()
        // Opening one answer leaves the others, here the last, folded.
        rule.onNodeWithText(faq[15].answer).assertDoesNotExist()

        rule.onNodeWithContentDescription("Expand All").performClick()
        faq.take(3).forEach { rule.onNodeWithText(it.answer).assertExists() }
        rule.onNodeWithContentDescription("Collapse All").performClick()
        faq.forEach { rule.onNodeWithText(it.answer).assertDoesNotExist() }

        rule.onNodeWithContentDescription("Close").performClick()
        // Close finishes the activity.
        assertTrue(rule.activity.isFinishing)
    }
}
