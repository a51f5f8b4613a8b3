/*
 * Robolectric tests of tapping a Bible reference in day 1's Pagi section. With the Bible app
 * installed, a dialog lists the verses read from its content provider and can hand off to the app.
 * Without it, the tap opens the app's store page and no dialog appears.
 */
package org.rennobex.renunganpsm

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.bible.BibleProviderStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class BiblePassageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Registers the Bible app's package and a content provider under its authority, from which the
     * dialog reads verses.
     */
    private fun installBibleApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "yuku.alkitab" })
        Robolectric.setupContentProvider(BibleProviderStub::class.java, "yuku.alkitab.provider")
    }

    private fun tapReference(reference: String) {
        rule.openDay(1)
        rule.onNodeWithText("Pagi - Terang Di Awal").performClick()
        rule.onNodeWithText(reference).performClick()
    }

    /**
     * Polls up to 5 s for a node with the text, since the verses arrive after the provider query.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun bacaanShowsTheNumberedVersesAndBukaAlkitabOpensTheApp() {
        installBibleApp()
        tapReference("Kejadian 1:1-5")
        waitForText("Kejadian 1:5 (teks ayat contoh)")
        rule.onNodeWithText("Kejadian 1:1 (teks ayat contoh)").assertExists()
        // A node holding just "5" is the number shown for the fifth verse.
        rule.onNodeWithText("5").assertExists()

        rule.onNodeWithText("Buka Alkitab").performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("yuku.alkitab.action.VIEW", intent.action)
        // The lid of Kejadian 1:1, the first verse of the range: book 0, chapter 1, verse 1 counts
        // to 1.
        assertEquals(1, intent.getIntExtra("lid", -1))
        rule.onNodeWithText("Buka Alkitab").assertDoesNotExist()
    }

    @Test
    fun nasShowsItsOneVerseAndTutupCloses() {
        installBibleApp()
        // The Nas reference shows in parentheses and names one verse.
        tapReference("(Kejadian 1:3)")
        waitForText("Kejadian 1:3 (teks ayat contoh)")
        rule.onNodeWithText("Kejadian 1:2 (teks ayat contoh)").assertDoesNotExist()

        rule.onNodeWithText("Tutup").performClick()
        rule.onNodeWithText("Kejadian 1:3 (teks ayat contoh)").assertDoesNotExist()
    }

    @Test
    fun withoutABibleAppItsStorePageOpens() {
        tapReference("Kejadian 1:1-5")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market", intent.data!!.scheme)
        // The store link carries the app id as its id query parameter.
        assertEquals("org.rennobex.alkitab", intent.data!!.getQueryParameter("id"))
        rule.onNodeWithText("Buka Alkitab").assertDoesNotExist()
    }
}
