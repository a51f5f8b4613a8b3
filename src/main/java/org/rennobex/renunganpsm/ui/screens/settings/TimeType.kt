/*
 * Three time choices, used as the value carried by SettingsDialog.Time.
 */
package org.rennobex.renunganpsm.ui.screens.settings

enum class TimeType {
    PAGI, SIANG, MALAM
}
