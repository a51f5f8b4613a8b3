/*
 * Exercises SettingsActivity: the text choices for the reading screen, the per-slot and master
 * reminder switches, the time dialog, and the exact-alarm permission dialog. Each action writes a
 * preference asynchronously, so the tests wait for the stored value through waitForPreference
 * before checking alarms or other screens. Alarms are read from the shadow AlarmManager by request
 * code, 1001 to 1003 for Pagi, Siang and Malam, and compared as hour and minute pairs. The first
 * test also opens MainActivity to see its HTML text views take the new size and spacing.
 */
package org.rennobex.renunganpsm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import org.rennobex.renunganpsm.data.ec.SectionType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.data.ec.AppFontOption
import org.rennobex.renunganpsm.data.ec.FontSizeOption
import org.rennobex.renunganpsm.data.ec.LineSpacingOption
import org.rennobex.renunganpsm.di.RenunganApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** A tall screen, so that the reminder rows are laid out on it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<SettingsActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = (app as RenunganApp).userPreferences
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The hour and minute of the slot's scheduled alarm, or null when it has none. */
    private fun alarmOf(requestCode: Int): Pair<Int, Int>? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).requestCode == requestCode }?.let {
            // Converts the trigger time to the local hour and minute; when no alarm has the code,
            // firstOrNull gives null.
            Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.let { c -> c.get(Calendar.HOUR_OF_DAY) to c.get(Calendar.MINUTE) }
        }

    /**
     * The switch is found as the toggleable node whose parent also holds the title, so "Pagi"
     * picks the Pagi row's switch.
     */
    private fun switchOf(title: String) = rule.onNode(isToggleable() and hasParent(hasText(title)))

    /** Waits, letting the main looper run the view model's coroutines, until the condition holds. */
    private fun settle(condition: () -> Boolean) =
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }

    /**
     * Reads the flow's current value, blocking, until it equals expected, for example
     * FontSizeOption.LARGE after choosing Besar.
     */
    private fun <T> waitForPreference(expected: T, read: suspend () -> T) = settle { runBlocking { read() } == expected }

    @Test
    fun textChoicesPersistAndRestyleTheReadingScreen() {
        rule.onNodeWithText("Ukuran Font Renungan").performClick()
        rule.onNodeWithText("Besar").performClick()
        rule.onNodeWithText("Tutup").performClick()
        rule.onNodeWithText("Jenis Font Renungan").performClick()
        rule.onNodeWithText("Merriweather").performClick()
        rule.onNodeWithText("Tutup").performClick()
        rule.onNodeWithText("Jarak Antar Baris Dalam Renungan").performClick()
        // The radio buttons follow the labels' order: 1.0, 1.2, 1.4.
        rule.onNodeWithText("1.4 - Lebar").assertExists()
        // The third selectable node is 1.4, LineSpacingOption.WIDE. This index assumes the
        // dialog's radio buttons are the only selectable nodes on screen.
        rule.onAllNodes(isSelectable())[2].performClick()
        waitForPreference(FontSizeOption.LARGE) { prefs.fontSize.first() }
        waitForPreference(AppFontOption.MERRIWEATHER) { prefs.fontFamily.first() }
        waitForPreference(LineSpacingOption.WIDE) { prefs.lineSpacing.first() }
        // Once the dialogs close, the row shows the chosen label as its value.
        rule.onNodeWithText("Besar").assertExists()

        rule.onNodeWithContentDescription("Back").performClick()
        // The back arrow finishes the settings activity.
        assertTrue(rule.activity.isFinishing)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { main ->
                main.openDay(1)
                // The Pagi section is toggled through the view model directly, with no tap on its
                // header.
                main.viewModelOf().toggleSection(SectionType.PAGI)
            }
            var body: TextView? = null
            // The body's TextView exists only once the section is laid out, so it is looked up
            // again on each poll.
            rule.waitUntil(5_000) {
                scenario.onActivity { main -> body = main.shownTextViews().firstOrNull { it.text.startsWith("Bacaan Kejadian") } }
                body != null
            }
            // LARGE is checked as 24 sp, so the expected pixel size is 24 times scaledDensity;
            // WIDE is a 1.4 line-spacing multiplier.
            assertEquals(24f * app.resources.displayMetrics.scaledDensity, body!!.textSize, 0.01f)
            assertEquals(1.4f, body!!.lineSpacingMultiplier, 0.001f)
        }
    }

    @Test
    fun slotSwitchesCancelAndScheduleTheirAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Turning Pagi off stores false and removes alarm 1001. Turning it on sets the alarm again
        // at the default 05:00.
        switchOf("Pagi").performClick()
        waitForPreference(false) { prefs.notifPagiEnabled.first() }
        settle { alarmOf(1001) == null }

        switchOf("Pagi").performClick()
        settle { alarmOf(1001) == (5 to 0) }

        // The master switch writes all three slots.
        switchOf("Aktifkan Semua Notifikasi").performClick()
        // The first tap writes false to all three slots, so the master switch starts on.
        waitForPreference(listOf(false, false, false)) {
            listOf(prefs.notifPagiEnabled.first(), prefs.notifSiangEnabled.first(), prefs.notifMalamEnabled.first())
        }
        switchOf("Aktifkan Semua Notifikasi").performClick()
        waitForPreference(listOf(true, true, true)) {
            listOf(prefs.notifPagiEnabled.first(), prefs.notifSiangEnabled.first(), prefs.notifMalamEnabled.first())
        }
        // Turning all slots on sets each slot's alarm at its default: 05:00, 12:00 and 20:00.
        settle { listOf(alarmOf(1001), alarmOf(1002), alarmOf(1003)) == listOf(5 to 0, 12 to 0, 20 to 0) }
    }

    @Test
    fun aNewTimeIsStoredAndRescheduledOnlyForAnEnabledSlot() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        rule.onNodeWithText("Pagi").performClick()
        // The time dialog's hour and minute fields are found by their current text, "05" and "00",
        // and replaced.
        rule.onNode(hasSetTextAction() and hasText("05")).performTextReplacement("06")
        rule.onNode(hasSetTextAction() and hasText("00")).performTextReplacement("30")
        rule.onNodeWithText("OK").performClick()
        // Times are stored as "HH.mm" strings, and the new Pagi time both persists and moves alarm
        // 1001.
        waitForPreference("06.30") { prefs.timePagi.first() }
        settle { alarmOf(1001) == (6 to 30) }
        rule.onNodeWithText("06.30").assertExists()

        switchOf("Siang").performClick()
        waitForPreference(false) { prefs.notifSiangEnabled.first() }
        rule.onNodeWithText("Siang").performClick()
        rule.onNode(hasSetTextAction() and hasText("12")).performTextReplacement("13")
        rule.onNodeWithText("OK").performClick()
        waitForPreference("13.00") { prefs.timeSiang.first() }
        // Siang is off, so its new time is stored but no alarm 1002 is set.
        assertEquals(null, alarmOf(1002))
    }

    @Test
    fun withoutExactAlarmsThePermissionDialogOpensTheirSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // On launch the activity asks for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(rule.activity).lastRequestedPermission.requestedPermissions[0])

        switchOf("Pagi").performClick()
        waitForPreference(false) { prefs.notifPagiEnabled.first() }
        switchOf("Pagi").performClick()
        // Enabling a slot without the exact-alarm permission shows this dialog instead of
        // scheduling.
        settle { rule.onAllNodes(hasText("Izin Alarm Diperlukan")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Buka Pengaturan").performClick()
        // Buka Pengaturan opens the system page for granting exact alarms, and Pagi still has no
        // alarm.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(rule.activity).nextStartedActivity.action)
        assertEquals(null, alarmOf(1001))
    }
}
