package org.rennobex.renunganpsm.data.userpreferences

import android.content.Context

/**
 * Provides a [UserPreferences] instance from a [Context].
 *
 * A single instance is cached, built from the application context's DataStore.
 */
object UserPreferencesProvider {

    @Volatile private var instance: UserPreferences? = null

    /**
     * Returns the shared [UserPreferences] instance, creating it on first call.
     * Thread-safe via double-checked locking.
     */
    fun get(context: Context): UserPreferences =
        instance ?: synchronized(this) {
            // applicationContext keeps the cached instance from holding an Activity. The second
            // null check stops two threads from both creating one.
            instance ?: UserPreferences(context.applicationContext.dataStore).also {
                instance = it
            }
        }
}
