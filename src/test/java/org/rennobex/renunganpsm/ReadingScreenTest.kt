package org.rennobex.renunganpsm

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsTheThreeSections() {
        rule.onNodeWithText("Pagi", substring = true).assertExists()
        rule.onNodeWithText("Siang", substring = true).assertExists()
        rule.onNodeWithText("Malam", substring = true).assertExists()
    }
}
