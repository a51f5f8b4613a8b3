/*
 * Shows a dialog for choosing a line spacing from the options in LineSpacingOption.entriesList,
 * with a radio button for each option and a sample paragraph previewing the current one. The
 * dialog keeps no state of its own. A tap reports the choice through onSelect, and both the marked
 * radio button and the preview follow only the current value the caller passes back in. Closing is
 * left to the caller through onClose.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.rennobex.renunganpsm.data.ec.LineSpacingOption

@Composable
fun LineSpacingDialog(
    current: LineSpacingOption,
    onSelect: (LineSpacingOption) -> Unit,
    onClose: () -> Unit,
) {
    // The confirm slot is empty, so the dialog shows no action buttons; a tap outside it or the
    // back gesture reaches onClose through onDismissRequest.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { },
        shape = RoundedCornerShape(16.dp),
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Jarak Antar Baris", style = MaterialTheme.typography.titleMedium)
                    IconButton(onClick = onClose) {
                        
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                // Rows follow the order of entriesList, and each row's radio button is marked when
                // that option equals current.
                LineSpacingOption.entriesList.forEach { spec ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = spec.label,
                            modifier = Modifier.weight(1f)
                        )
                        // A tap only calls onSelect and does not close the dialog, so the user can
                        // try several spacings while watching the preview.
                        RadioButton(
                            selected = current == spec,
                            onClick = { onSelect(spec) },
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                val sampleText = "adipiscing elit. Curabitur quis tincidunt purus. Mauris euismod, mi ut suscipit ultrices, elit ligula semper mi, eu tincidunt orci nunc eu nunc. Proin a mi a orci."
                Text(
                    text = buildAnnotatedString {
                        // The line height is the option's value times 18 sp, so a value of 1.5
                        // gives 27 sp lines for the 14 sp text below, and 1.0 gives 18 sp.
                        withStyle(style = ParagraphStyle(lineHeight = (current.value * 18).sp)) {
                            append(sampleText)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    fontSize = 14.sp
                )
            }
        },
    )
}
