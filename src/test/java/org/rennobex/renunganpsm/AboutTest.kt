/*
 * Robolectric tests of TentangActivity: the texts it shows, a WhatsApp message, a mail through the
 * chooser and the offline case. Each test launches the activity with ActivityScenario, drives its
 * Compose screen through the rule and reads the intent the activity started from the application's
 * shadow. nextStartedActivity hands out each started intent once and gives null when none is left.
 */
package org.rennobex.renunganpsm

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * An empty rule, since ActivityScenario launches the activity; the rule only finds and drives
     * its Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Taps a contact icon, checks that the message dialog opened, types into its text field and
     * sends.
     */
    private fun sendMessage(contact: String, text: String) {
        rule.onNodeWithContentDescription(contact).performScrollTo().performClick()
        rule.onNodeWithText("Tulis pesan...").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNodeWithText("Kirim").performClick()
    }

    @Test
    fun showsTheAppAndSendsAWhatsAppMessage() {
        // Each test launches its own activity; use closes it at the end.
        ActivityScenario.launch(TentangActivity::class.java).use {
            rule.onNodeWithText("Renungan PSM").assertExists()
            rule.onNodeWithText("Versi 1.0").assertExists()
            rule.onNodeWithText("Renungan PSM menyajikan renungan harian", substring = true).assertExists()
            rule.onNodeWithText("portal.example").assertExists()

            sendMessage("WhatsApp", "Salam")
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            // Uri.encode leaves "Salam" unchanged, so the message follows "?text=" as typed.
            assertEquals("https://wa.me/6280000000000?text=Salam", intent.dataString)
            // Sending closes the dialog.
            rule.onNodeWithText("Tulis pesan...").assertDoesNotExist()
        }
    }

    @Test
    fun mailGoesThroughTheChooserAndBatalSendsNothing() {
        ActivityScenario.launch(TentangActivity::class.java).use {
            rule.onNodeWithContentDescription("Email").performScrollTo().performClick()
            // Batal closes the dialog without starting any activity.
            rule.onNodeWithText("Batal").performClick()
            assertNull(shadowOf(app).nextStartedActivity)

            sendMessage("Email", "Saran")
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser carries the mail intent in EXTRA_INTENT.
            val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("mailto:saran@rennobex.example", mail.dataString)
            assertEquals("Saran", mail.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun offlineTheLinkAndContactIconsDoNothing() {
        // With no active network NetworkUtil.isConnected returns false, so the taps below must
        // open neither a link nor the message dialog.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ActivityScenario.launch(TentangActivity::class.java).use {
            rule.onNodeWithText("portal.example").performScrollTo().performClick()
            rule.onNodeWithContentDescription("WhatsApp").performScrollTo().performClick()
            rule.onNodeWithText("Tulis pesan...").assertDoesNotExist()
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
