/*
 * Drives the main reading screen end to end under Robolectric, moving it between days with the
 * openDay helper, which calls the view model directly instead of tapping. Each test checks what
 * the user sees: the three section headers, the open section's parts, the chevrons and date
 * picker, the version menu, sharing, and the menu's other screens. Labels and references are
 * matched as Compose text nodes, while the devotional body and prayer are HTML in TextViews and
 * are read through shownTextViews. Days 1 to 3 carry entries and day 4 has none, since the sample
 * data holds only 1 to 3 January.
 */
package org.rennobex.renunganpsm

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.data.userpreferences.RenunganPreference
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that all three sections are laid out at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ReadingScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheDaysThreeSectionsWithTheOpenOnesTexts() {
        rule.openDay(1)
        // The header joins the version and the date, so day 1 of Tahun 1 reads "TH 1 - 1 Januari".
        // Only the header must be displayed; the section headers need only exist.
        rule.onNodeWithText("TH 1 - 1 Januari").assertIsDisplayed()
        rule.onNodeWithText("Siang - Gembala Yang Baik").assertExists()
        rule.onNodeWithText("Malam - Kasih Yang Menyelamatkan").assertExists()
        // The section for the time of day opens on launch.
        assertEquals(SectionType.defaultByTime(), rule.viewModel().uiState.value.expandedSection)
        rule.onNodeWithText("Pagi - Terang Di Awal").performClick()

        // The label, with its trailing space, and the reference are separate text nodes, so each
        // is matched on its own.
        rule.onNodeWithText("Bacaan: ").assertExists()
        rule.onNodeWithText("Kejadian 1:1-5").assertExists()
        rule.onNodeWithText("Nas:").assertExists()
        rule.onNodeWithText("\u201CRenungan Tahun 1: Allah berfirman dan terang itu jadi.\u201D").assertExists()
        rule.onNodeWithText("(Kejadian 1:3)").assertExists()
        // The body and prayer are out of reach of onNodeWithText, so their text is collected from
        // the view tree. The list is passed as the failure message so that a mismatch shows what
        // was on screen.
        val html = rule.activity.shownTextViews().map { it.text.toString() }
        assertTrue(html.toString(), html.any { it.startsWith("Bacaan Kejadian 1:1-5 hari ini") })
        assertTrue(html.toString(), html.any { it.startsWith("Doa: Tuhan") })
    }

    @Test
    fun aDayWithoutAnEntrySaysSo() {
        // Day 4 has no entry, so the header carries only the section name, with no title after it.
        rule.openDay(4)
        rule.onNodeWithText("Pagi").performClick()
        rule.onNodeWithText("Tidak ada renungan").assertExists()
    }

    @Test
    fun tappingAHeaderOpensItAndClosesTheOther() {
        rule.openDay(1)
        rule.onNodeWithText("Pagi - Terang Di Awal").performClick()
        rule.onNodeWithText("Siang - Gembala Yang Baik").performClick()
        // waitForIdle lets the sections settle before the Pagi reading is expected to be gone.
        rule.waitForIdle()
        rule.onNodeWithText("Mazmur 23:1-6").assertExists()
        rule.onNodeWithText("Kejadian 1:1-5").assertDoesNotExist()
    }

    @Test
    fun chevronsAndTheDatePickerChangeTheDay() {
        rule.openDay(2)
        // From 2 January, Next moves to 3 January, and two Previous taps go back to 1 January.
        rule.onNodeWithContentDescription("Next").performClick()
        rule.onNodeWithText("TH 1 - 3 Januari").assertExists()
        rule.onNodeWithContentDescription("Previous").performClick()
        rule.onNodeWithContentDescription("Previous").performClick()
        rule.onNodeWithText("TH 1 - 1 Januari").assertExists()
        rule.onNodeWithText("Pagi - Terang Di Awal").assertExists()

        // The picker opens on the shown month; picking 3 January and OK moves the screen there.
        rule.onNodeWithText("TH 1 - 1 Januari").performClick()
        // The picker's day cells are matched by a substring of their English label, such as
        // "January 3,", since the rest of that label is not fixed here.
        rule.onNodeWithText("January 3,", substring = true).performClick()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("TH 1 - 3 Januari").assertExists()

        // Cancel leaves the day as it was.
        rule.onNodeWithText("TH 1 - 3 Januari").performClick()
        rule.onNodeWithText("January 2,", substring = true).performClick()
        // Batal cancels the picker, so the header keeps 3 January even though 2 January was
        // tapped.
        rule.onNodeWithText("Batal").performClick()
        rule.onNodeWithText("TH 1 - 3 Januari").assertExists()
    }

    @Test
    fun theChosenVersionReloadsTheScreenAndPersists() {
        rule.openDay(1)
        rule.chooseMenu("Bahan Renungan")
        // Choosing Tahun 2 reloads day 1 from the other version, so both the header prefix and the
        // Pagi title change.
        rule.onNodeWithText("Tahun 2").performClick()
        rule.onNodeWithText("TH 2 - 1 Januari").assertExists()
        rule.onNodeWithText("Pagi - Kasih Yang Menyelamatkan").assertExists()
        val stored = RenunganPreference(ApplicationProvider.getApplicationContext()).getActiveFile()
        // The choice is stored as a file name and read back here through a fresh
        // RenunganPreference on the application context.
        assertEquals("rhfull1.txt", stored)

        // Recreating the activity shows that the stored choice, not only the in-memory state,
        // decides the shown year.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("TH 2", substring = true).assertExists()
    }

    @Test
    fun shareSendsTheOpenSectionThroughTheChooser() {
        rule.openDay(1)
        rule.onNodeWithText("Siang - Gembala Yang Baik").performClick()
        rule.chooseMenu("Bagikan")

        // The chooser is the activity start that Robolectric recorded. The share text itself sits
        // in the intent wrapped under EXTRA_INTENT.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Bagikan Renungan", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text starts with the open section's heading in capitals, then the title and the
        // reading, and holds nothing from Pagi.
        assertTrue(text, text.startsWith("RENUNGAN SIANG\n\nGembala yang Baik\n\nBacaan:\nMazmur 23:1-6"))
        assertTrue(text, !text.contains("RENUNGAN PAGI"))
    }

    @Test
    fun shareWithNothingToShareShowsAToast() {
        rule.openDay(4)
        rule.onNodeWithText("Pagi").performClick()
        rule.chooseMenu("Bagikan")
        // With no entry on day 4, share posts a toast instead of starting the chooser.
        assertEquals("Tidak ada renungan untuk dibagikan", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMenuOpensTheFaqAboutAndSettingsScreens() {
        listOf(
            "Pertanyaan Umum" to QuestionAnswerActivity::class.java,
            "Tentang" to TentangActivity::class.java,
            "Pengaturan" to SettingsActivity::class.java,
        ).forEach { (label, screen) ->
            rule.chooseMenu(label)
            // nextStartedActivity takes the recorded intent off the queue, so each pass of the
            // loop sees only the screen that its own menu item started.
            assertEquals(screen.name, shadowOf(rule.activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun releaseNotesShowAndClose() {
        rule.chooseMenu("Catatan Rilis")
        // The menu has closed by now, so the dialog title is the only node with this text, which
        // onNodeWithText requires.
        rule.onNodeWithText("Catatan Rilis").assertIsDisplayed()
        rule.onNodeWithText("Versi 1.0", substring = true).assertExists()
        rule.onNodeWithText("Tutup").performClick()
        // After Tutup the dialog is gone, so its version line no longer exists.
        rule.onNodeWithText("Versi 1.0", substring = true).assertDoesNotExist()
    }
}
