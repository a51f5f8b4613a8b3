/*
 * Turns a slot's alarm into a notification and sets the slot again. onReceive posts the
 * notification first. It then holds the broadcast open with goAsync while an IO coroutine reads
 * the slot's switch and time from the preferences and reschedules. The request code serves as both
 * the notification id and the PendingIntent request code, so each slot replaces only its own
 * earlier notification.
 */
package org.rennobex.renunganpsm.utility.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.rennobex.renunganpsm.MainActivity
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.ec.SectionType

/**
 * Receives a slot's alarm from AlarmScheduler (extra REQUEST_CODE 1001, 1002 or 1003), posts the
 * daily reminder that opens the reading screen at that slot's section, and sets the slot again for
 * the next day, since AlarmScheduler's alarms fire once.
 */
class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, which falls to the else branch: no notification and no
        // rescheduling.
        val requestCode = intent.getIntExtra("REQUEST_CODE", -1)
        val section = when (requestCode) {
            AlarmScheduler.RC_PAGI -> SectionType.PAGI
            AlarmScheduler.RC_SIANG -> SectionType.SIANG
            AlarmScheduler.RC_MALAM -> SectionType.MALAM
            else -> return
        }
        showReminder(context, requestCode, section)

        // Keeps the broadcast alive after onReceive returns, until finish() is called below.
        val pendingResult = goAsync()
        // The receiver gets its dependencies from the application's Hilt component through this
        // entry point.
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            BootReceiverEntryPoint::class.java
        )
        val userPreferences = entryPoint.userPreferences()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val (enabled, time) = when (section) {
                    SectionType.PAGI -> userPreferences.notifPagiEnabled.first() to userPreferences.timePagi.first()
                    SectionType.SIANG -> userPreferences.notifSiangEnabled.first() to userPreferences.timeSiang.first()
                    SectionType.MALAM -> userPreferences.notifMalamEnabled.first() to userPreferences.timeMalam.first()
                }
                // The time has just passed, so the scheduler sets it for tomorrow.
                if (enabled) {
                    // The time holds hour and minute joined by a dot, e.g. "06.30" gives 6 and 30.
                    val (hour, minute) = time.split(".").map { it.toInt() }
                    entryPoint.alarmScheduler().scheduleOnce(hour, minute, requestCode)
                }
            } finally {
                // Runs even when reading or parsing throws, so the broadcast is always released.
                pendingResult.finish()
            }
        }
    }

    private fun showReminder(context: Context, requestCode: Int, section: SectionType) {
        val open = Intent(context, MainActivity::class.java).apply {
            putExtra("RENUNGAN_REQUEST_CODE", requestCode)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held under the same
        // request code.
        val contentIntent = PendingIntent.getActivity(
            context,
            requestCode,
            open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later the notification only appears if a channel with this id exists.
        val notification = NotificationCompat.Builder(context, "renungan_channel")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Renungan ${section.displayName}")
            .setContentText("Pengingat renungan harian")
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java)?.notify(requestCode, notification)
    }
}
