package org.rennobex.renunganpsm.data.repository

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.rennobex.renunganpsm.data.interfaces.AlarmPermissionInterface

/**
 * Checks whether the app can schedule precise alarms using [AlarmManager].
 *
 * On API < 31 exact alarms are always schedulable.
 * On API 31+ the result of [AlarmManager.canScheduleExactAlarms] is returned.
 */
class AlarmPermissionChecker @Inject constructor(
    @ApplicationContext private val context: Context,
) : AlarmPermissionInterface {
    override fun canScheduleExactAlarm(): Boolean {
        // Before API 31 exact alarms need no runtime grant, so scheduling is always allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        // From API 31 the grant can be revoked, so it is checked on every call.
        return context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()
    }
}
