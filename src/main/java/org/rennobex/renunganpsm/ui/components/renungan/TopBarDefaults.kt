package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TopBarDefaults {
    val Height: Dp = 54.dp
    val HorizontalPadding: Dp = 12.dp

    /** Background color of the top bar, taken from the theme's primary color. */
    val BackgroundColor: Color
        @Composable
        get() = MaterialTheme.colorScheme.primary
}
