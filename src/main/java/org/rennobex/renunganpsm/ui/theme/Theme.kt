/*
 * Maps the palette into Material 3 light and dark color schemes, then wraps the caller's content
 * in MaterialTheme with one of them and the shared Typography. darkTheme defaults to the system
 * setting, so the scheme follows the device unless a caller passes a value.
 */
package org.rennobex.renunganpsm.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Slots not named here keep darkColorScheme defaults, and tertiary is the same card_bg in both
 * schemes.
 */
private val DarkColorScheme = darkColorScheme(
    primary = top_bar_dark,
    onPrimary = line_and_text_dark,
    secondary = linked_text_dark,
    onSecondary = line_and_text_dark,
    tertiary = card_bg,
    background = bg_dark,
    onBackground = line_and_text_dark,
    surface = bg_dark,
    onSurface = line_and_text_dark
)

private val LightColorScheme = lightColorScheme(
    primary = top_bar_light,
    onPrimary = line_and_text_light,
    secondary = linked_text_light,
    onSecondary = line_and_text_light,
    tertiary = card_bg,
    background = bg_light,
    onBackground = line_and_text_light,
    surface = bg_light,
    onSurface = line_and_text_light
)

@Composable
fun RenunganPSMTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The scheme is chosen each time this composable runs and is not cached.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
