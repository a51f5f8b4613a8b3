/*
 * Holds three fixed composable lambdas: send and cancel labels, whose RowScope receiver fits
 * button content slots, and a message field placeholder.
 */
package org.rennobex.renunganpsm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsTentangActivityKt {
    internal val sendLabel: @Composable RowScope.() -> Unit = {
        Text("Kirim")
    }

    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("Batal")
    }

    internal val messagePlaceholder: @Composable () -> Unit = {
        Text("Tulis pesan...")
    }
}
