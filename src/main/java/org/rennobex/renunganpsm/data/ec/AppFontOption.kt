/*
 * Font choices that pair a display label with a Compose FontFamily; every option except ROBOTO
 * loads a bundled font resource.
 */
package org.rennobex.renunganpsm.data.ec

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import org.rennobex.renunganpsm.R

enum class AppFontOption(val label: String, val family: FontFamily) {
    ROBOTO("Roboto (Default)", FontFamily.Default),
    MERRIWEATHER("Merriweather", FontFamily(Font(R.font.merriweather))),
    ARIMO("Arimo", FontFamily(Font(R.font.arimo))),
    TITILLIUM("Titillium Web", FontFamily(Font(R.font.titilliumweb))),
}
