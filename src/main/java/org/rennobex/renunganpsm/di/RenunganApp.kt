/*
 * Application class that Hilt uses as its root. On startup it registers the high-importance
 * renungan_channel notification channel, then wraps the app's preferences DataStore in a
 * UserPreferences instance that other code can read.
 */
package org.rennobex.renunganpsm.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.HiltAndroidApp
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences

@HiltAndroidApp
class RenunganApp : Hilt_RenunganApp() {

    /**
     * Backed by the preferences file named renungan_settings and handed to UserPreferences in
     * onCreate.
     */
    val dataStore: DataStore<Preferences> by preferencesDataStore(name = "renungan_settings")

    /**
     * Assigned only in onCreate, so reading it earlier throws because it is lateinit; the private
     * setter stops other code from replacing it.
     */
    lateinit var userPreferences: UserPreferences
        private set

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        userPreferences = UserPreferences(dataStore)
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "renungan_channel",
            "Notifikasi Renungan",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Pengingat renungan harian"
        }

        val manager = getSystemService(NotificationManager::class.java)
        manager?.createNotificationChannel(channel)

        // ⚠️ Jika manager null atau channel tidak dibuat, tampilkan log
        if (manager == null) {
            Log.e("RenunganApp", "NotificationManager null, channel not created!")
        } else {
            Log.d("RenunganApp", "Notification channel 'renungan_channel' created")
        }
    }
}
