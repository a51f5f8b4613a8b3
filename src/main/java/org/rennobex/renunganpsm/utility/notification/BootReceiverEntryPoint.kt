/*
 * Gives access to the singleton UserPreferences and AlarmScheduler so that BootReceiver, which
 * Hilt does not inject, can get them through EntryPointAccessors.
 */
package org.rennobex.renunganpsm.utility.notification

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BootReceiverEntryPoint {
    fun userPreferences(): UserPreferences

    fun alarmScheduler(): AlarmScheduler
}
