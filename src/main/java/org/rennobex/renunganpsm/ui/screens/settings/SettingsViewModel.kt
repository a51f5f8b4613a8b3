/*
 * Holds the settings screen's state and turns each user change into a stored preference, plus an
 * alarm action for the three daily reminder slots. Stored values are exposed as StateFlows with
 * fixed defaults, so the screen has a value before storage emits. Each time or toggle setter
 * writes the preference in a coroutine and then calls scheduleIfNeeded. That call cancels the
 * slot's alarm, schedules it, or raises the exact-alarm dialog flag, which the UI clears with
 * clearExactAlarmDialog. Font and spacing setters only store their option.
 */
package org.rennobex.renunganpsm.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.rennobex.renunganpsm.data.ec.AppFontOption
import org.rennobex.renunganpsm.data.ec.FontSizeOption
import org.rennobex.renunganpsm.data.ec.LineSpacingOption
import org.rennobex.renunganpsm.data.repository.AlarmPermissionChecker
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences
import org.rennobex.renunganpsm.utility.notification.AlarmScheduler

class SettingsViewModel @Inject constructor(
    private val userPreferences: UserPreferences,
    private val alarmScheduler: AlarmScheduler,
    private val alarmPermissionChecker: AlarmPermissionChecker
) : ViewModel() {

    /**
     * Set to true only by scheduleIfNeeded when exact alarms cannot be scheduled, and it stays
     * true until clearExactAlarmDialog resets it.
     */
    private val _showExactAlarmPermissionDialog = MutableStateFlow(false)
    val showExactAlarmPermissionDialog: StateFlow<Boolean> = _showExactAlarmPermissionDialog.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps collecting from storage for 5 seconds after the last collector
     * leaves. Until storage emits, the value is "05.00", which parseTime reads as (5, 0).
     */
    val timePagi = userPreferences.timePagi
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "05.00")
    val timeSiang = userPreferences.timeSiang
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "12.00")
    val timeMalam = userPreferences.timeMalam
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "20.00")

    val notifPagiEnabled = userPreferences.notifPagiEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)
    val notifSiangEnabled = userPreferences.notifSiangEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)
    val notifMalamEnabled = userPreferences.notifMalamEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    val fontSize = userPreferences.fontSize
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), FontSizeOption.NORMAL)
    val fontFamily = userPreferences.fontFamily
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), AppFontOption.ROBOTO)
    val lineSpacing = userPreferences.lineSpacing
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LineSpacingOption.DEFAULT)

    fun clearExactAlarmDialog() { _showExactAlarmPermissionDialog.value = false }

    fun setTimePagi(time: String) {
        viewModelScope.launch {
            userPreferences.setTimePagi(time)
            // Reads the cached enabled state, which holds its initial true until the flow has been
            // collected.
            scheduleIfNeeded(notifPagiEnabled.value, time, AlarmScheduler.RC_PAGI)
        }
    }

    fun setTimeSiang(time: String) {
        viewModelScope.launch {
            userPreferences.setTimeSiang(time)
            scheduleIfNeeded(notifSiangEnabled.value, time, AlarmScheduler.RC_SIANG)
        }
    }

    fun setTimeMalam(time: String) {
        viewModelScope.launch {
            userPreferences.setTimeMalam(time)
            scheduleIfNeeded(notifMalamEnabled.value, time, AlarmScheduler.RC_MALAM)
        }
    }

    fun setNotifPagiEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setNotifPagiEnabled(enabled)
            // Passes the new enabled argument directly rather than reading notifPagiEnabled, whose
            // cached value may not yet reflect the write above. The time comes from the cached
            // timePagi.
            scheduleIfNeeded(enabled, timePagi.value, AlarmScheduler.RC_PAGI)
        }
    }

    fun setNotifSiangEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setNotifSiangEnabled(enabled)
            scheduleIfNeeded(enabled, timeSiang.value, AlarmScheduler.RC_SIANG)
        }
    }

    fun setNotifMalamEnabled(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setNotifMalamEnabled(enabled)
            scheduleIfNeeded(enabled, timeMalam.value, AlarmScheduler.RC_MALAM)
        }
    }

    /**
     * Disabling cancels the alarm whether or not the permission is granted. Enabling without
     * exact-alarm permission only raises the dialog flag and schedules nothing in this call.
     */
    private fun scheduleIfNeeded(enabled: Boolean, time: String, requestCode: Int) {
        if (!enabled) {
            alarmScheduler.cancel(requestCode)
        } else if (!alarmPermissionChecker.canScheduleExactAlarm()) {
            _showExactAlarmPermissionDialog.value = true
        } else {
            // For example, "20.00" becomes (20, 0) and is scheduled under the slot's request code.
            val (hour, minute) = parseTime(time)
            alarmScheduler.scheduleOnce(hour, minute, requestCode)
        }
    }

    // Times are stored as "HH.mm".
    private fun parseTime(time: String): Pair<Int, Int> {
        // Splits on the literal dot, so "07.30" gives ["07", "30"] and then (7, 30). A string
        // without a dot throws IndexOutOfBoundsException at split[1], and non-digit parts throw
        // NumberFormatException.
        val split = time.split(".")
        return Pair(split[0].toInt(), split[1].toInt())
    }

    /**
     * This option is only persisted, with no alarm work; the fontSize flow picks up the new value
     * once storage emits it.
     */
    fun setFontSize(option: FontSizeOption) {
        viewModelScope.launch { userPreferences.setFontSize(option) }
    }

    fun setFontFamily(option: AppFontOption) {
        viewModelScope.launch { userPreferences.setFontFamily(option) }
    }

    fun setLineSpacing(option: LineSpacingOption) {
        viewModelScope.launch { userPreferences.setLineSpacing(option) }
    }
}
