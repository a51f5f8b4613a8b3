package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.utility.DialogTextButton

/**
 * Asks for a time of day in 24-hour form, starting at [hour]:[minute]; OK hands the chosen hour and
 * minute to [onConfirm].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    hour: Int,
    minute: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int, Int) -> Unit
) {
    val state = rememberTimePickerState(initialHour = hour, initialMinute = minute, is24Hour = true)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogTextButton("OK") { onConfirm(state.hour, state.minute) } },
        dismissButton = { DialogTextButton(stringResource(R.string.cancel), onDismiss) },
        text = { TimeInput(state = state) }
    )
}
