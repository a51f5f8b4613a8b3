/*
 * Shows the FAQ screen edge to edge inside the app theme.
 */
package org.rennobex.renunganpsm

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import org.rennobex.renunganpsm.ui.screens.faq.FAQScreen
import org.rennobex.renunganpsm.ui.theme.RenunganPSMTheme

class QuestionAnswerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            RenunganPSMTheme {
                // The FAQ screen's back action finishes this activity, so the user returns to the
                // screen that launched it.
                FAQScreen(onBack = { finish() })
            }
        }
    }
}
