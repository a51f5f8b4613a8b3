/*
 * Shows the About screen and collects a message for a contact action. Network state is read once
 * in onCreate and passed to AboutScreen. When AboutScreen calls onRequestInput, the title and
 * callback are stored in composable state, and their presence makes MessageInputDialog appear.
 * Sending clears the request and then hands the text to the stored callback; dismissing only
 * clears the request.
 */
package org.rennobex.renunganpsm

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.rennobex.renunganpsm.ui.screens.about.AboutScreen
import org.rennobex.renunganpsm.ui.theme.RenunganPSMTheme
import org.rennobex.renunganpsm.utility.NetworkUtil

/**
 * The About page. A plain ComponentActivity like QuestionAnswerActivity; the contact icons ask for
 * a message in a small dialog before AboutScreen opens WhatsApp or mail with it.
 */
class TentangActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The connection is checked once per onCreate, so a change while the screen is open shows
        // only after the activity is recreated.
        val isConnected = NetworkUtil.isConnected(this)
        setContent {
            RenunganPSMTheme {
                // The contact that asked for a message and what to do with it; null while none asks.
                var request by remember { mutableStateOf<Pair<String, (String) -> Unit>?>(null) }
                AboutScreen(
                    isConnected = isConnected,
                    onRequestInput = { title, callback -> request = title to callback },
                    onBack = { finish() }
                )
                // The pair is destructured into title and callback. A new request replaces the
                // stored one, so only the latest callback receives text.
                request?.let { (title, callback) ->
                    MessageInputDialog(
                        title = title,
                        onSend = { text ->
                            request = null
                            callback(text)
                        },
                        onDismiss = { request = null }
                    )
                }
            }
        }
    }
}

@Composable
private fun MessageInputDialog(title: String, onSend: (String) -> Unit, onDismiss: () -> Unit) {
    // The text is kept with remember inside the dialog, so it starts empty each time the dialog
    // enters composition and is lost on dismiss.
    var text by remember { mutableStateOf("") }
    // An outside tap and Cancel both go to onDismiss. Send passes the text exactly as typed, even
    // when it is empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                placeholder = ComposableSingletonsTentangActivityKt.messagePlaceholder
            )
        },
        confirmButton = {
            TextButton(onClick = { onSend(text) }, content = ComposableSingletonsTentangActivityKt.sendLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsTentangActivityKt.cancelLabel)
        }
    )
}
