/*
 * Exposes app settings kept in a Preferences DataStore as cold flows, and writes them back through
 * suspend setters. Each getter maps the whole preferences snapshot to one value and substitutes a
 * default when the key is absent, so readers see defaults until a setter first stores something.
 * The settings fall into three groups: daily time strings for pagi, siang and malam, a
 * notification toggle for each of those, and text display options stored by enum name. Each setter
 * runs its own edit transaction.
 */
package org.rennobex.renunganpsm.data.userpreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.rennobex.renunganpsm.data.ec.AppFontOption
import org.rennobex.renunganpsm.data.ec.FontSizeOption
import org.rennobex.renunganpsm.data.ec.LineSpacingOption

class UserPreferences @Inject constructor(private val dataStore: DataStore<Preferences>) {

    /**
     * The setters store any string unchanged, so whoever reads these flows must cope with whatever
     * format was written.
     */
    val timePagi: Flow<String> get() = dataStore.data.map { it[TIME_PAGI] ?: "05.00" }
    val timeSiang: Flow<String> get() = dataStore.data.map { it[TIME_SIANG] ?: "12.00" }
    val timeMalam: Flow<String> get() = dataStore.data.map { it[TIME_MALAM] ?: "20.00" }

    suspend fun setTimePagi(value: String) { dataStore.edit { it[TIME_PAGI] = value } }
    suspend fun setTimeSiang(value: String) { dataStore.edit { it[TIME_SIANG] = value } }
    suspend fun setTimeMalam(value: String) { dataStore.edit { it[TIME_MALAM] = value } }

    /**
     * All three toggles default to true, so a notification counts as enabled until the user turns
     * it off.
     */
    val notifPagiEnabled: Flow<Boolean>
        get() = dataStore.data.map { it[NOTIF_PAGI] ?: true }
    val notifSiangEnabled: Flow<Boolean>
        get() = dataStore.data.map { it[NOTIF_SIANG] ?: true }
    val notifMalamEnabled: Flow<Boolean>
        get() = dataStore.data.map { it[NOTIF_MALAM] ?: true }

    suspend fun setNotifPagiEnabled(enabled: Boolean) { dataStore.edit { it[NOTIF_PAGI] = enabled } }
    suspend fun setNotifSiangEnabled(enabled: Boolean) { dataStore.edit { it[NOTIF_SIANG] = enabled } }
    suspend fun setNotifMalamEnabled(enabled: Boolean) { dataStore.edit { it[NOTIF_MALAM] = enabled } }

    // Unknown stored names fall back to the default option.
    val fontSize: Flow<FontSizeOption>
        get() = dataStore.data.map {
            // For example, if "font_size" holds a name that FontSizeOption no longer has, valueOf
            // throws IllegalArgumentException, runCatching captures it, and getOrDefault yields
            // NORMAL.
            runCatching { FontSizeOption.valueOf(it[FONT_SIZE] ?: FontSizeOption.NORMAL.name) }
                .getOrDefault(FontSizeOption.NORMAL)
        }

    val fontFamily: Flow<AppFontOption>
        get() = dataStore.data.map {
            runCatching { AppFontOption.valueOf(it[FONT_FAMILY] ?: AppFontOption.ROBOTO.name) }
                .getOrDefault(AppFontOption.ROBOTO)
        }

    val lineSpacing: Flow<LineSpacingOption>
        get() = dataStore.data.map {
            runCatching {
                LineSpacingOption.valueOf(it[LINE_SPACING] ?: LineSpacingOption.DEFAULT.name)
            }.getOrDefault(LineSpacingOption.DEFAULT)
        }

    /**
     * The enum constant's name is the stored form, so renaming a constant makes values saved
     * earlier fall back to the default.
     */
    suspend fun setFontSize(option: FontSizeOption) { dataStore.edit { it[FONT_SIZE] = option.name } }
    suspend fun setFontFamily(option: AppFontOption) { dataStore.edit { it[FONT_FAMILY] = option.name } }
    suspend fun setLineSpacing(option: LineSpacingOption) { dataStore.edit { it[LINE_SPACING] = option.name } }

    /**
     * These key strings are the identifiers on disk, so changing one strands any value saved under
     * the old name.
     */
    private val TIME_PAGI = stringPreferencesKey("time_pagi")
    private val TIME_SIANG = stringPreferencesKey("time_siang")
    private val TIME_MALAM = stringPreferencesKey("time_malam")
    private val NOTIF_PAGI = booleanPreferencesKey("notif_pagi_enabled")
    private val NOTIF_SIANG = booleanPreferencesKey("notif_siang_enabled")
    private val NOTIF_MALAM = booleanPreferencesKey("notif_malam_enabled")
    private val FONT_SIZE = stringPreferencesKey("font_size")
    private val FONT_FAMILY = stringPreferencesKey("font_family")
    private val LINE_SPACING = stringPreferencesKey("line_spacing")
}
