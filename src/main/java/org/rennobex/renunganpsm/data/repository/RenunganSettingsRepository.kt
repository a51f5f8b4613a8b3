/*
 * Gives callers reading-text style and the active renungan file through RenunganSettingsInterface.
 * Style values come from UserPreferences flows, and the file name comes from the
 * SharedPreferences-backed RenunganPreference. The style flow merges three flows into one, while
 * the file methods pass straight through to RenunganPreference.
 */
package org.rennobex.renunganpsm.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.rennobex.renunganpsm.data.interfaces.RenunganSettingsInterface
import org.rennobex.renunganpsm.data.model.TextStyleSetting
import org.rennobex.renunganpsm.data.userpreferences.RenunganPreference
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences

/**
 * Concrete implementation of [RenunganSettingsInterface] backed by [UserPreferences]
 * and [RenunganPreference].
 */
class RenunganSettingsRepository @Inject constructor(
    private val userPreferences: UserPreferences,
    private val renunganPreference: RenunganPreference
) : RenunganSettingsInterface {

    /**
     * combine waits until fontSize, fontFamily and lineSpacing have each emitted once. After that
     * it builds a new TextStyleSetting whenever any one of them changes.
     */
    override fun textStyleSettingFlow(): Flow<TextStyleSetting> =
        combine(
            userPreferences.fontSize,
            userPreferences.fontFamily,
            userPreferences.lineSpacing
        ) { fontSize, fontFamily, lineSpacing ->
            TextStyleSetting(
                fontSize,
                fontFamily,
                lineSpacing
            )
        }

    override fun activeRenunganFileFlow(): Flow<String> =
        renunganPreference.activeFileFlow()

    /**
     * This is a synchronous read; when nothing has been stored, RenunganPreference returns its
     * default file name.
     */
    override fun getActiveRenunganFile(): String =
        renunganPreference.getActiveFile()

    /**
     * The write goes through SharedPreferences, whose change listener makes activeRenunganFileFlow
     * re-emit the new name.
     */
    override fun setActiveRenunganFile(fileName: String) {
        renunganPreference.setActiveFile(fileName)
    }
}
