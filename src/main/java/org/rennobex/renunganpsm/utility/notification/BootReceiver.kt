/*
 * After the device boots, reads the stored enabled flags and "hour.minute" times for three alarms
 * and schedules each enabled one again through AlarmScheduler. AlarmManager clears its alarms on
 * reboot. The receiver gets its dependencies from a Hilt entry point instead of field injection.
 * The work runs in an IO coroutine while goAsync keeps the broadcast open until finish is called.
 */
package org.rennobex.renunganpsm.utility.notification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED) return

        // Lets onReceive return while the coroutine runs; finish must be called once, or the
        // broadcast stays open until the system times it out.
        val pendingResult = goAsync()
        val appContext = context.applicationContext

        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            BootReceiverEntryPoint::class.java
        )

        val userPreferences = entryPoint.userPreferences()
        val alarmScheduler = entryPoint.alarmScheduler()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Without exact-alarm permission nothing is scheduled; the return still passes
                // through finally.
                if(!canScheduleExactAlarm(appContext)) return@launch
                // Each first() reads the current stored value once instead of collecting updates;
                // the three alarms are scheduled in order.
                reschedule(
                    scheduler = alarmScheduler,
                    requestCode = AlarmScheduler.RC_PAGI,
                    enabled = userPreferences.notifPagiEnabled.first(),
                    time = userPreferences.timePagi.first()
                )

                reschedule(
                    scheduler = alarmScheduler,
                    requestCode = AlarmScheduler.RC_SIANG,
                    enabled = userPreferences.notifSiangEnabled.first(),
                    time = userPreferences.timeSiang.first()
                )

                reschedule(
                    scheduler = alarmScheduler,
                    requestCode = AlarmScheduler.RC_MALAM,
                    enabled = userPreferences.notifMalamEnabled.first(),
                    time = userPreferences.timeMalam.first()
                )
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun reschedule(
        scheduler: AlarmScheduler,
        requestCode: Int,
        enabled: Boolean,
        time: String
    ) {
        // A disabled alarm is simply skipped; nothing needs cancelling right after a boot.
        if (!enabled) return

        val (hour, minute) = parseTime(time)
        scheduler.scheduleOnce(
            hour = hour,
            minute = minute,
            requestCode = requestCode
        )
    }

    // Time is stored as "hour.minute"
    private fun parseTime(time: String): Pair<Int, Int> {
        // "7.30" gives (7, 30). Input with no dot or with non-digits throws, which stops the
        // remaining alarms, but finally still calls finish.
        val parts = time.split(".")
        return parts[0].toInt() to parts[1].toInt()
    }

    private fun canScheduleExactAlarm(context: Context): Boolean {
        // Before Android 12, exact alarms need no runtime grant.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }

        val manager = context.getSystemService(AlarmManager::class.java)
        return manager.canScheduleExactAlarms()
    }
}
