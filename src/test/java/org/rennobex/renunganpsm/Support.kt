package org.rennobex.renunganpsm

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.time.LocalDate
import org.rennobex.renunganpsm.ui.screens.renungan.RenunganViewModel

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** The reading screen's view model, the one hiltViewModel() gave RenunganScreen. */
fun MainActivity.viewModelOf(): RenunganViewModel = ViewModelProvider(this)[RenunganViewModel::class.java]

fun MainRule.viewModel(): RenunganViewModel = activity.viewModelOf()

/** Moves the reading screen to a day, as the chevrons and the date picker do; the sample data holds 1-3 January. */
fun MainActivity.openDay(day: Int, month: Int = 1) =
    viewModelOf().onDateSelected(LocalDate.now().withMonth(month).withDayOfMonth(day))

fun MainRule.openDay(day: Int, month: Int = 1) {
    runOnUiThread { activity.openDay(day, month) }
    waitForIdle()
}

fun MainRule.chooseMenu(label: String) {
    onNodeWithContentDescription("Menu").performClick()
    onNodeWithText(label).performClick()
    waitForIdle()
}

/** The TextViews (the HTML parts of a devotional) that the activity's window shows. */
fun Activity.shownTextViews(): List<TextView> {
    val views = mutableListOf<TextView>()
    fun walk(view: View) {
        if (view is TextView && view.isShown) views += view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return views
}
