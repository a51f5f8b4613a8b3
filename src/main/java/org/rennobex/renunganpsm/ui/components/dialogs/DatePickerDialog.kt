/*
 * Shows a Material 3 date picker inside a dialog, seeding its selection from a LocalDate and
 * handing the chosen day back as a LocalDate. The day is turned into epoch millis at midnight UTC
 * on the way in and read back in UTC on the way out, so the day survives the round trip whatever
 * the device's time zone. Only the day-cell colours depend on system dark mode; all other picker
 * colours come from the current colour scheme.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.theme.datepicker_day_text_dark
import org.rennobex.renunganpsm.ui.theme.datepicker_selected_container_dark
import org.rennobex.renunganpsm.ui.theme.datepicker_selected_text_dark
import org.rennobex.renunganpsm.ui.theme.datepicker_today_text_dark
import org.rennobex.renunganpsm.ui.theme.datepicker_white
import org.rennobex.renunganpsm.utility.DialogTextButton

/**
 * Date picker dialog, shown only while [visible] is true.
 *
 * In dark mode the day-number colours come from the theme's dark date-picker
 * palette; in light mode they come from the current colour scheme.
 */
@Composable
fun DatePickerDialog(
    visible: Boolean,
    initialDate: LocalDate,
    onDismiss: () -> Unit,
    onDateSelected: (LocalDate) -> Unit,
) {
    // Returning early drops the remembered picker state while hidden, so each time the dialog
    // reappears it starts again from initialDate.
    if (!visible) return

    // Dates are converted to and from epoch millis in UTC in both directions.
    val zone = ZoneId.of("UTC")
    // Midnight UTC gives a whole multiple of 86,400,000 ms, which is the form the picker's
    // selected-date millis take.
    val initialMillis = initialDate
        .atStartOfDay(zone)
        .toInstant()
        .toEpochMilli()
    // initialSelectedDateMillis is only read when the state is first created, so changing
    // initialDate while the dialog stays visible does not move the selection.
    val state = rememberDatePickerState(initialSelectedDateMillis = initialMillis)
    val darkTheme = isSystemInDarkTheme()

    // Written with its full name because this function is also called DatePickerDialog. On OK,
    // onDateSelected runs only if a day is selected, and onDismiss runs either way. Cancel only
    // calls onDismiss.
    androidx.compose.material3.DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogTextButton(
                text = "OK",
                onClick = {
                    state.selectedDateMillis?.let { millis ->
                        onDateSelected(
                            Instant.ofEpochMilli(millis)
                                .atZone(zone)
                                .toLocalDate()
                        )
                    }
                    onDismiss()
                }
            )
        },
        dismissButton = {
            DialogTextButton(
                text = stringResource(R.string.cancel),
                onClick = onDismiss
            )
        }
    ) {
        // Read inside the content lambda so the colours follow the theme that is active where the
        // dialog content is drawn.
        val colorScheme = MaterialTheme.colorScheme

        val dayContentColor: Color
        val todayContentColor: Color
        val selectedDayContainerColor: Color
        val selectedDayContentColor: Color

        // Each of the four values is assigned in both branches, which is what lets them be vals
        // declared without initialisers.
        if (darkTheme) {
            dayContentColor           = datepicker_day_text_dark
            todayContentColor         = datepicker_today_text_dark
            selectedDayContainerColor = datepicker_selected_container_dark
            selectedDayContentColor   = datepicker_selected_text_dark
        } else {
            dayContentColor           = colorScheme.onBackground
            todayContentColor         = colorScheme.primary
            selectedDayContainerColor = colorScheme.primary
            selectedDayContentColor   = datepicker_white
        }

        // Disabled days use onSurface at 40% alpha in both modes.
        DatePicker(
            state = state,
            colors = DatePickerDefaults.colors(
                containerColor              = colorScheme.surface,
                // Header
                titleContentColor           = colorScheme.onSurface,
                headlineContentColor        = colorScheme.onSurface,
                weekdayContentColor         = colorScheme.onSurface,
                // Days
                dayContentColor             = dayContentColor,
                disabledDayContentColor     = colorScheme.onSurface.copy(alpha = 0.4f),
                // Selected date
                selectedDayContainerColor   = selectedDayContainerColor,
                selectedDayContentColor     = selectedDayContentColor,
                // Today
                todayContentColor           = todayContentColor,
                todayDateBorderColor        = colorScheme.secondary,
                // Year selection
                yearContentColor            = colorScheme.onSurface,
                selectedYearContainerColor  = colorScheme.primary,
                selectedYearContentColor    = colorScheme.onPrimary,
                currentYearContentColor     = colorScheme.secondary,
            )
        )
    }
}
