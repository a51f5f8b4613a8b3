/*
 * Exposes the active renungan file name and the text style as flows, plus a plain setter and
 * getter for the file name.
 */
package org.rennobex.renunganpsm.data.interfaces

import kotlinx.coroutines.flow.Flow

import org.rennobex.renunganpsm.data.model.TextStyleSetting

interface RenunganSettingsInterface {
    fun activeRenunganFileFlow(): Flow<String>
    fun textStyleSettingFlow(): Flow<TextStyleSetting>

    fun setActiveRenunganFile(fileName: String)
    fun getActiveRenunganFile(): String
}
