/*
 * Renders a settings screen from state flows exposed by SettingsViewModel and sends every user
 * change back through that view model's setters. The three reading settings (font size, font
 * family and line spacing) each open a picker dialog. The three notification rows each pair an
 * on/off switch with a tappable time. One local dialog value decides which picker, if any, is
 * drawn after the scaffold, so at most one picker is open at a time. A separate view-model flag
 * raises a prompt that sends the user to the system exact-alarm settings page.
 */
package org.rennobex.renunganpsm.ui.screens.settings

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import org.rennobex.renunganpsm.ui.components.dialogs.FontFamilyDialog
import org.rennobex.renunganpsm.ui.components.dialogs.FontSizeDialog
import org.rennobex.renunganpsm.ui.components.dialogs.LineSpacingDialog
import org.rennobex.renunganpsm.ui.components.dialogs.TimePickerDialog
import org.rennobex.renunganpsm.ui.components.settings.SettingsSection
import org.rennobex.renunganpsm.ui.components.settings.SettingsItem
import org.rennobex.renunganpsm.ui.components.settings.SettingsTopBar
import org.rennobex.renunganpsm.ui.components.settings.SwitchItem

/**
 * The view model defaults to viewModel() for the current owner, and a caller can pass its own
 * instance. onBack is used only by the top bar.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = viewModel()
) {
    // Read here because the permission button's onClick runs outside composition, where
    // LocalContext can't be read.
    val context = LocalContext.current

    // Each collectAsState subscription recomposes the screen when its view-model flow emits, so
    // the subtitles and switches always show the view model's current values.
    val fontSize by viewModel.fontSize.collectAsState()
    val fontFamily by viewModel.fontFamily.collectAsState()
    val lineSpacing by viewModel.lineSpacing.collectAsState()
    val notifPagi by viewModel.notifPagiEnabled.collectAsState()
    val notifSiang by viewModel.notifSiangEnabled.collectAsState()
    val notifMalam by viewModel.notifMalamEnabled.collectAsState()
    val timePagi by viewModel.timePagi.collectAsState()
    val timeSiang by viewModel.timeSiang.collectAsState()
    val timeMalam by viewModel.timeMalam.collectAsState()
    // The master switch shows on only when all three slots are enabled. For example, with pagi and
    // siang on and malam off it is false, and toggling it then turns all three on.
    val allNotifEnabled = notifPagi && notifSiang && notifMalam

    val showExactAlarmDialog by viewModel.showExactAlarmPermissionDialog.collectAsState()

    // Held with remember, so it survives recomposition but falls back to None if the activity is
    // recreated.
    var dialog by remember { mutableStateOf<SettingsDialog>(SettingsDialog.None) }

    // With zero content insets, the Scaffold adds no system-bar padding of its own, and
    // paddingValues covers only what the scaffold reserves for the top bar.
    Scaffold(
        topBar = { SettingsTopBar(onBack = onBack) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            SettingsSection(label = "Tampilan Layar")

            SettingsItem(
                title = "Ukuran Font Renungan",
                subtitle = fontSize.label,
                onClick = { dialog = SettingsDialog.FontSize }
            )

            HorizontalDivider()

            SettingsItem(
                title = "Jenis Font Renungan",
                subtitle = fontFamily.label,
                onClick = { dialog = SettingsDialog.FontFamily }
            )

            HorizontalDivider()

            SettingsItem(
                title = "Jarak Antar Baris Dalam Renungan",
                subtitle = lineSpacing.label,
                onClick = { dialog = SettingsDialog.LineSpacing }
            )

            SettingsSection(label = "Notifikasi")

            // The view model has no single setter for all three slots, so the new value is sent as
            // three separate calls.
            SwitchItem(
                title = "Aktifkan Semua Notifikasi",
                subtitle = "",
                checked = allNotifEnabled,
                onCheckedChange = { enabled ->
                    viewModel.setNotifPagiEnabled(enabled)
                    viewModel.setNotifSiangEnabled(enabled)
                    viewModel.setNotifMalamEnabled(enabled)
                }
            )

            HorizontalDivider()

            // The switch changes only the enabled flag. Tapping the row opens the time picker
            // tagged with this slot's TimeType, so the chosen time goes back to the matching
            // setter.
            SwitchItem(
                title = "Pagi",
                subtitle = timePagi,
                checked = notifPagi,
                onCheckedChange = { viewModel.setNotifPagiEnabled(it) },
                onClick = { dialog = SettingsDialog.Time(TimeType.PAGI) }
            )

            HorizontalDivider()

            SwitchItem(
                title = "Siang",
                subtitle = timeSiang,
                checked = notifSiang,
                onCheckedChange = { viewModel.setNotifSiangEnabled(it) },
                onClick = { dialog = SettingsDialog.Time(TimeType.SIANG) }
            )

            HorizontalDivider()

            SwitchItem(
                title = "Malam",
                subtitle = timeMalam,
                checked = notifMalam,
                onCheckedChange = { viewModel.setNotifMalamEnabled(it) },
                onClick = { dialog = SettingsDialog.Time(TimeType.MALAM) }
            )
        }
    }

    // Binding the value to d smart-casts the Time case, so d.type can be read inside the onConfirm
    // lambda below.
    when (val d = dialog) {
        // The picker's choice goes straight to the view model. Only onDismiss resets the dialog
        // state, so this screen does not close the picker when a choice is made.
        SettingsDialog.FontSize -> FontSizeDialog(
            option = fontSize,
            onSelect = viewModel::setFontSize,
            onDismiss = { dialog = SettingsDialog.None }
        )
        SettingsDialog.FontFamily -> FontFamilyDialog(
            option = fontFamily,
            onSelect = viewModel::setFontFamily,
            onDismiss = { dialog = SettingsDialog.None }
        )
        // This dialog takes current and onClose instead of option and onDismiss, but it clears the
        // same state.
        SettingsDialog.LineSpacing -> LineSpacingDialog(
            current = lineSpacing,
            onSelect = viewModel::setLineSpacing,
            onClose = { dialog = SettingsDialog.None }
        )
        is SettingsDialog.Time -> {
            val currentTime = when (d.type) {
                TimeType.PAGI -> timePagi
                TimeType.SIANG -> timeSiang
                TimeType.MALAM -> timeMalam
            }
            // Times are stored as "HH.mm"
            val hour = currentTime.take(2).toInt()
            // Characters 3 and 4 hold the minutes, after the separator at index 2. For example,
            // "06.30" gives hour 6 and minute 30.
            val minute = currentTime.substring(3, 5).toInt()
            // On confirm, the values are zero-padded back into the stored form, so h=7 and m=5
            // become "07.05" and parse back the same way. The dialog closes only after the setter
            // has been called.
            TimePickerDialog(
                hour = hour,
                minute = minute,
                onDismiss = { dialog = SettingsDialog.None },
                onConfirm = { h, m ->
                    val formatted = String.format("%02d.%02d", h, m)
                    when (d.type) {
                        TimeType.PAGI -> viewModel.setTimePagi(formatted)
                        TimeType.SIANG -> viewModel.setTimeSiang(formatted)
                        TimeType.MALAM -> viewModel.setTimeMalam(formatted)
                    }
                    dialog = SettingsDialog.None
                }
            )
        }
        // No picker is open, so nothing is drawn.
        SettingsDialog.None -> { }
    }

    // This check is independent of dialog, so the permission prompt can appear on top of an open
    // picker.
    if (showExactAlarmDialog) {
        // With an empty onDismissRequest, tapping outside or pressing back does nothing, and the
        // flag is cleared only by one of the two buttons. The confirm button clears the flag
        // before opening the system exact-alarm settings page, so the prompt is gone when the user
        // comes back.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.clearExactAlarmDialog()
                    val intent = Intent(
                        android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    )
                    context.startActivity(intent)
                }) { Text("Buka Pengaturan") }
            },
            dismissButton = {
                TextButton(onClick = {
                    viewModel.clearExactAlarmDialog()
                }) { Text("Nanti") }
            },
            title = { Text("Izin Alarm Diperlukan") },
            text = { Text("Izinkan aplikasi menjadwalkan alarm tepat waktu agar notifikasi muncul sesuai jadwal.") }
        )
    }
}
