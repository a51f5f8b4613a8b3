/*
 * Line height multipliers with labels; entriesList holds them in declaration order as a fixed
 * list.
 */
package org.rennobex.renunganpsm.data.ec

enum class LineSpacingOption(val value: Float, val label: String) {
    DEFAULT(1.0f, "1.0 - Default"),
    MEDIUM(1.2f, "1.2 - Renggang"),
    WIDE(1.4f, "1.4 - Lebar");

    companion object {
        val entriesList: List<LineSpacingOption> = listOf(DEFAULT, MEDIUM, WIDE)
    }
}
