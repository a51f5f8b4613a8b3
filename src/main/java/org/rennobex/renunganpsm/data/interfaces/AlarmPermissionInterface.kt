/*
 * Declares a single Boolean check of whether exact alarms may be scheduled.
 */
package org.rennobex.renunganpsm.data.interfaces

interface AlarmPermissionInterface {
    fun canScheduleExactAlarm(): Boolean
}
