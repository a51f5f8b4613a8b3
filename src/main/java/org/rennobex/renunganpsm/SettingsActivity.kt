/*
 * Hosts the settings screen edge to edge in the app theme and starts the notification permission
 * request in the same composition.
 */
package org.rennobex.renunganpsm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import org.rennobex.renunganpsm.ui.screens.settings.SettingsScreen
import org.rennobex.renunganpsm.ui.theme.RenunganPSMTheme

/**
 * Hilt injection needs this annotation together with the Hilt_SettingsActivity base.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RenunganPSMTheme {
                // Android 13+ requires POST_NOTIFICATIONS to post notifications.
                RequestNotificationPermission()
                SettingsScreen(onBack = { finish() })
            }
        }
    }
}
