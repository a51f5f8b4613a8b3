/*
 * Shows a modal dialog that lets the user pick one of four devotion text files through radio
 * buttons. The caller owns both the current choice, passed in as selectedFile, and the visibility.
 * Tapping a row or its radio button reports that file's name through onSelect, but the dialog does
 * not close itself. It closes only when the caller reacts to onDismiss, which fires from the close
 * button or a dismiss request.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.utility.DialogTextButton

@Composable
fun DevotionVersionDialog(
    visible: Boolean,
    selectedFile: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Nothing is composed while hidden, so the caller must flip visible to show the dialog again.
    if (!visible) return

    // Builds four pairs where the file index is zero-based and the label is one-based, for example
    // i = 2 gives "rhfull2.txt" with the label "Tahun 3".
    val files: List<Pair<String, String>> = (0..3).map { i ->
        "rhfull$i.txt" to "Tahun ${i + 1}"
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogTextButton("Tutup", onDismiss)
        },
        title = { Text("Pilih Versi Renungan") },
        text = {
            Column {
                // Both the whole row and the radio button call onSelect with the same file name,
                // so either tap selects that file.
                files.forEach { (file, label) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(file) }
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The selection is plain string equality, so if selectedFile matches none
                        // of the four names, no button appears selected.
                        RadioButton(
                            selected = (file == selectedFile),
                            onClick = { onSelect(file) },
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.onPrimary,
                                unselectedColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
                                disabledSelectedColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.3f),
                                disabledUnselectedColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.3f)
                            )
                        )
                        Text(
                            text = label,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    )
}
