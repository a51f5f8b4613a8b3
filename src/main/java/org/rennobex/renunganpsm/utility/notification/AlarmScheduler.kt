/*
 * Sets and clears one-shot exact wake-up alarms that broadcast to NotificationReceiver, each alarm
 * identified by an integer request code. scheduleOnce works out the next time the given clock time
 * occurs and registers an alarm for it. cancel removes that alarm by building the same
 * PendingIntent again. Both methods go through buildPendingIntent, so its action, request code and
 * flags must stay the same for cancel to find the scheduled alarm.
 */
package org.rennobex.renunganpsm.utility.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import javax.inject.Inject

class AlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The action includes the request code so that intents for different codes never count as
     * equal, because intent matching ignores extras. FLAG_UPDATE_CURRENT refreshes the extra on a
     * PendingIntent that already matches.
     */
    private fun buildPendingIntent(requestCode: Int): PendingIntent {
        val intent = Intent(context, NotificationReceiver::class.java).apply {
            action = "RENUNGAN_ALARM_$requestCode"
            putExtra("REQUEST_CODE", requestCode)
        }

        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun scheduleOnce(hour: Int, minute: Int, requestCode: Int) {
        val am = context.getSystemService(AlarmManager::class.java) ?: run {
            Log.e(TAG, "AlarmManager is null")
            return
        }

        // Starts as today at the requested hour and minute, with seconds and milliseconds set to
        // zero.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // A time already passed moves to tomorrow. For example, calling at 14:30:20 with 14:30
        // gives 14:30:00 today, which is earlier, so the alarm fires tomorrow at 14:30.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val triggerAt = calendar.timeInMillis

        try {
            // Fires once, even in Doze. Nothing in this class sets a repeat.
            am.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                buildPendingIntent(requestCode)
            )
            Log.d(TAG, "Scheduled alarm rc=$requestCode at $hour:$minute")
        } catch (e: SecurityException) {
            // From Android 12, this is thrown when exact-alarm access is missing; the alarm is
            // then not set and no exception reaches the caller.
            Log.e(TAG, "Exact alarm not allowed. Permission missing or revoked.", e)
        }

        Log.d(TAG, "Scheduled alarm rc=$requestCode at $hour:$minute")
    }

    fun cancel(requestCode: Int) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return

        // The same PendingIntent as the scheduled one (its action carries the code), so it matches.
        alarmManager.cancel(buildPendingIntent(requestCode))

        Log.d(TAG, "Cancelled alarm rc=$requestCode")
    }

    /**
     * These codes are also the PendingIntent identity and the action suffix, so each one must be
     * unique.
     */
    companion object {
        const val RC_PAGI = 1001
        const val RC_SIANG = 1002
        const val RC_MALAM = 1003
        private const val TAG = "AlarmScheduler"
    }
}
