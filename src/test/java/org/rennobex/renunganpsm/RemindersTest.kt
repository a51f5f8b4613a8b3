/*
 * Checks the reminder path from a fired alarm to the notification and the screen it opens, and the
 * rescheduling after a boot, using Robolectric's shadow AlarmManager and NotificationManager.
 * Alarms are keyed by their PendingIntent request code, one per slot: 1001, 1002 and 1003, which
 * these tests tie to Pagi, Siang and Malam. Receivers finish their work off the main thread, so
 * results are polled with settle rather than read at once.
 */
package org.rennobex.renunganpsm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.di.RenunganApp
import org.rennobex.renunganpsm.utility.notification.BootReceiverEntryPoint
import dagger.hilt.android.EntryPointAccessors
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RemindersTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Slot request code to the calendar time of its scheduled alarm. */
    private fun scheduled(): Map<Int, Calendar> = alarms.scheduledAlarms.associate {
        // associate keeps one entry per request code, the last alarm listed for it.
        shadowOf(it.operation).requestCode to Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }
    }

    /** Lets a receiver's goAsync work (on the IO dispatcher) finish. */
    private fun settle(condition: () -> Boolean) {
        // Polls for up to 5 seconds, idling the main looper and sleeping 10 ms between checks. It
        // then asserts, so a timeout fails the test.
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun anAlarmPostsTheReminderThatOpensItsSectionAndSetsTomorrowsAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Schedules a 12:00 alarm for request code 1002 through the app's own scheduler, taken
        // from its Hilt entry point.
        EntryPointAccessors.fromApplication(app, BootReceiverEntryPoint::class.java).alarmScheduler().scheduleOnce(12, 0, 1002)
        // The alarm fires: a one-shot alarm is gone once its broadcast is sent.
        val operation = alarms.scheduledAlarms.single().operation!!
        // The shadow would keep a sent alarm listed, so it is cancelled first. Otherwise the later
        // check for 1002 would find this alarm instead of the new one.
        app.getSystemService(AlarmManager::class.java).cancel(operation)
        operation.send()
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("renungan_channel", posted[0].channelId)
        val open = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // The tap intent carries the slot's request code, which MainActivity uses to pick the
        // section to open.
        assertEquals(1002, open.getIntExtra("RENUNGAN_REQUEST_CODE", -1))

        settle { 1002 in scheduled() }
        val next = scheduled().getValue(1002)
        assertEquals(12, next.get(Calendar.HOUR_OF_DAY))
        assertTrue(next.timeInMillis > System.currentTimeMillis())
        // The new alarm must fall at 12 o'clock within the coming 24 hours.
        assertTrue(next.timeInMillis - System.currentTimeMillis() <= 24 * 3600 * 1000L)

        ActivityScenario.launch<MainActivity>(open).use { scenario ->
            scenario.onActivity { it.openDay(1) }
            rule.onNodeWithText("Mazmur 23:1-6").assertExists()
            rule.onNodeWithText("Kejadian 1:1-5").assertDoesNotExist()
        }
    }

    @Test
    fun afterABootExactlyTheEnabledSlotsGetTheirStoredTimes() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val prefs = (app as RenunganApp).userPreferences
        runBlocking {
            // Siang is turned off and Malam moved to "21.15", the hour.minute format the
            // preferences use; Pagi keeps its default.
            prefs.setNotifSiangEnabled(false)
            prefs.setTimeMalam("21.15")
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        settle { scheduled().size == 2 }
        val slots = scheduled().mapValues { (_, c) -> c.get(Calendar.HOUR_OF_DAY) to c.get(Calendar.MINUTE) }
        // Only the two enabled slots are set: Pagi at its default 05:00 and Malam at the stored
        // 21:15.
        assertEquals(mapOf(1001 to (5 to 0), 1003 to (21 to 15)), slots)
    }

    @Test
    fun withoutExactAlarmsABootSetsNone() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // With no result to wait for, the main looper is idled around a fixed pause, so that any
        // scheduling would have had time to show.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, scheduled().size)
    }
}
