/*
 * Shows the release title and text from string resources in a dialog. Its single button and an
 * outside tap both call onDismiss.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.utility.DialogTextButton

/**
 * The release notes, shown only while [show] is true.
 */
@Composable
fun ReleaseNoteDialog(show: Boolean, onDismiss: () -> Unit) {
    // The dialog never hides itself; the caller must set show to false in onDismiss, and this
    // early return then removes it from composition.
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogTextButton("Tutup", onDismiss) },
        title = { Text(stringResource(R.string.release_title)) },
        text = { Text(stringResource(R.string.release_content)) }
    )
}
