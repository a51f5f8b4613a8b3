/*
 * Names which settings dialog is open, where None means no dialog and Time carries the TimeType it
 * concerns.
 */
package org.rennobex.renunganpsm.ui.screens.settings

sealed class SettingsDialog {
    data class Time(val type: TimeType) : SettingsDialog()
    object FontFamily : SettingsDialog()
    object FontSize : SettingsDialog()
    object LineSpacing : SettingsDialog()
    object None : SettingsDialog()
}
