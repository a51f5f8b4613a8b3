package org.rennobex.renunganpsm.data.userpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * SharedPreferences wrapper for the active renungan file.
 */
class RenunganPreference(context: Context) {

    companion object {
        private const val KEY_ACTIVE_FILE = "active_file"
        /**
         * Returned when no active file has been stored yet.
         */
        private const val DEFAULT_FILE = "rhfull0.txt"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences("renungan_prefs", Context.MODE_PRIVATE)

    /**
     * A cold [Flow] that emits the current file name immediately on collection,
     * then re-emits only when that value changes (i.e. when [setActiveFile] is called).
     * Internally observes [SharedPreferences] via [callbackFlow] + [distinctUntilChanged].
     */
    fun activeFileFlow(): Flow<String> = callbackFlow {
        // Emit the current value immediately so collectors don't block.
        trySend(getActiveFile())

        // The listener fires for every key in "renungan_prefs", so only active-file changes are
        // forwarded. Rewrites of the same name are dropped by distinctUntilChanged.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_ACTIVE_FILE) trySend(getActiveFile())
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)

        // Unregister when no active collectors remain.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    fun setActiveFile(name: String) {
        // edit applies asynchronously, but the in-memory value updates at once, so getActiveFile
        // returns the new name immediately.
        prefs.edit { putString(KEY_ACTIVE_FILE, name) }
    }

    /** The asset file name of the currently active renungan, e.g. `"rhfull0.txt"`. */
    fun getActiveFile(): String =
        prefs.getString(KEY_ACTIVE_FILE, DEFAULT_FILE) ?: DEFAULT_FILE
}
