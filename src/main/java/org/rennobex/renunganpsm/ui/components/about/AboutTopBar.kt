/*
 * Top bar for the About screen, built on BaseTopBar: a white back icon that calls onBack when
 * tapped, and a white "Tentang" title; navigation itself is left to the caller.
 */
package org.rennobex.renunganpsm.ui.components.about

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.components.common.BaseTopBar

@Composable
fun AboutTopBar(
    onBack: () -> Unit
) {
    BaseTopBar(
        navigationIcon = {
            IconButton(onClick = onBack) {
                // contentDescription gives screen readers a label, since the drawable carries no
                // text.
                Icon(
                    painter = painterResource(id = R.drawable.back),
                    contentDescription = "Back",
                    tint = Color.White
                )
            }
        },
        title = {
            Text("Tentang", color = Color.White)
        }
    )
}
