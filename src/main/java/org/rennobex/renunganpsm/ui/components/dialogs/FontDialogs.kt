/*
 * Provides the font size and font family dialogs, both built on one generic radio-list dialog.
 * Each passes its enum's entries in declaration order, the current option and its label getter.
 * OptionDialog draws one row per entry and reports taps through onSelect without closing. The
 * caller then updates the selection or closes the dialog with onDismiss.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.data.ec.AppFontOption
import org.rennobex.renunganpsm.data.ec.FontSizeOption
import org.rennobex.renunganpsm.utility.DialogTextButton

@Composable
fun FontSizeDialog(
    option: FontSizeOption,
    onSelect: (FontSizeOption) -> Unit,
    onDismiss: () -> Unit
) = OptionDialog("Ukuran Font", FontSizeOption.entries, option, { it.label }, onSelect, onDismiss)

@Composable
fun FontFamilyDialog(
    option: AppFontOption,
    onSelect: (AppFontOption) -> Unit,
    onDismiss: () -> Unit
) = OptionDialog("Jenis Font", AppFontOption.entries, option, { it.label }, onSelect, onDismiss)

/**
 * A radio list of [options]; like LineSpacingDialog it holds no state, so choosing one calls
 * [onSelect] and the caller passes the new option back as [selected]. "Tutup" closes.
 */
@Composable
private fun <T> OptionDialog(
    title: String,
    options: List<T>,
    selected: T,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogTextButton("Tutup", onDismiss) },
        title = { Text(title) },
        text = {
            Column {
                // The row and its radio button both call onSelect, so a tap anywhere on the row
                // selects that option and the dialog stays open.
                options.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(option) }
                            .padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = label(option), modifier = Modifier.weight(1f))
                        // A row is on when its option equals selected. For the enum entries passed
                        // here exactly one row is on, or none if selected is not among the
                        // options.
                        RadioButton(selected = option == selected, onClick = { onSelect(option) })
                    }
                }
            }
        }
    )
}
