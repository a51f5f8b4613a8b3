/*
 * Asks for the notification permission from Compose, checking the current grant first and opening
 * the system dialog only when the permission is missing.
 */
package org.rennobex.renunganpsm

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Requests POST_NOTIFICATIONS (API 33+) the first time the settings screen composes.
 * On API < 33 this composable returns immediately without requesting anything.
 */
@Composable
internal fun RequestNotificationPermission() {
    val context = LocalContext.current
    // SDK_INT never changes while the app runs, so this early return keeps the remembered calls
    // below in the same order on every recomposition.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

    // The callback only logs the result, and nothing else here reacts to a denial.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        Log.d("NOTIF_PERMISSION", "POST_NOTIFICATIONS granted=$granted")
    }

    // Keyed on Unit, the effect runs once when this enters composition, not on recomposition. A
    // new composition, such as after activity recreation, runs it again.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
