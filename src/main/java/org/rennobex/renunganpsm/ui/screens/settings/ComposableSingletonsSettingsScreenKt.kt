/*
 * Holds fixed Indonesian texts for an exact-alarm permission dialog as composable lambdas: a
 * title, a body and two button labels. Because they are stored once in an object, each
 * recomposition reuses the same lambda instances.
 */
package org.rennobex.renunganpsm.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsSettingsScreenKt {
  internal val exactAlarmDialogTitle: @Composable () -> Unit = {
    Text(text = "Izin Diperlukan")
  }

  internal val exactAlarmDialogText: @Composable () -> Unit = {
    Text(text = "Aplikasi membutuhkan izin untuk menjadwalkan alarm tepat waktu agar notifikasi renungan bisa muncul.")
  }

  /**
   * The RowScope receiver lets these labels fill a button content slot, which expects RowScope
   * content.
   */
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Batal")
  }

  internal val openSettingsLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Buka Pengaturan")
  }
}
