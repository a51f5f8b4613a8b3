package org.rennobex.renunganpsm.data.model

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import org.rennobex.renunganpsm.data.ec.AppFontOption
import org.rennobex.renunganpsm.data.ec.FontSizeOption
import org.rennobex.renunganpsm.data.ec.LineSpacingOption

/**
 * Carries the text-styling choices (size, font family, line spacing)
 * as a single, immutable data object.
 */
data class TextStyleSetting(
    val fontSizeOption: FontSizeOption = FontSizeOption.NORMAL,
    val fontFamilyOption: AppFontOption = AppFontOption.ROBOTO,
    val lineSpacingOption: LineSpacingOption = LineSpacingOption.DEFAULT
) {
    /** Resolved [TextUnit] for [Text] Composables. */
    val fontSize: TextUnit get() = fontSizeOption.sp.sp

    /** Resolved [FontFamily] for [Text] Composables. */
    val fontFamily: FontFamily get() = fontFamilyOption.family

    /** Line height derived from font size × selected multiplier. */
    val lineHeight: TextUnit get() = (fontSizeOption.sp * lineSpacingOption.value).sp

    /** Raw multiplier – useful for TextView-based renderers. */
    val lineSpacingMultiplier: Float get() = lineSpacingOption.value
}
