/*
 * Text size presets, each pairing a label with a size in sp.
 */
package org.rennobex.renunganpsm.data.ec

enum class FontSizeOption(val label: String, val sp: Int) {
    NORMAL("Normal", 18),
    LARGE("Besar", 24),
    XLARGE("Paling Besar", 30),
}
