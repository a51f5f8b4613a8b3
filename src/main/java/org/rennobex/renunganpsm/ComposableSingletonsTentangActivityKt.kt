package org.rennobex.renunganpsm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsTentangActivityKt {
    /**
     * Each label is held once in this object, so every use shares the same lambda instance.
     */
    internal val lambda68921355: @Composable RowScope.() -> Unit = {
        Text("Kirim")
    }

    internal val lambda930754957: @Composable RowScope.() -> Unit = {
        Text("Batal")
    }

    internal val lambda2103787250: @Composable () -> Unit = {
        Text("Tulis pesan...")
    }
}
