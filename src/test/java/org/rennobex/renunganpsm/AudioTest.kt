/*
 * Robolectric tests of section audio on MainActivity. Before each test an AudioHostStub serves
 * files from stubs/audio-host, and the base-URL system property points PsmAudioUrlResolver at it.
 * After each test the property is cleared and the host closed, so no test inherits another's
 * address. The tests follow the view model's audioState.
 */
package org.rennobex.renunganpsm

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.data.audio.domain.AudioState
import org.rennobex.renunganpsm.data.audio.domain.PsmAudioUrlResolver
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.audio.AudioHostStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AudioTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var host: AudioHostStub

    @Before
    fun startAudioHost() {
        host = AudioHostStub(File("stubs/audio-host"))
        System.setProperty(PsmAudioUrlResolver.BASE_URL_PROPERTY, host.baseUrl)
    }

    @After
    fun stopAudioHost() {
        System.clearProperty(PsmAudioUrlResolver.BASE_URL_PROPERTY)
        host.close()
    }

    /** Lets the shadow clock run on, so that the player's delayed work (its load retries) comes due. */
    private fun waitForAudio(state: (AudioState) -> Boolean) =
        rule.waitUntil(10_000) {
            // Advances 100 ms per poll, within waitUntil's 10 000 ms limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            state(rule.viewModel().audioState.value)
        }

    @Test
    fun theAudioIconPlaysThenPausesTheOpenSection() {
        rule.openDay(1)
        rule.onNodeWithText("Siang - Gembala Yang Baik").performClick()
        rule.onNodeWithContentDescription("Audio").performClick()
        waitForAudio { it == AudioState.Playing }
        // The host logs each request path; the first one shows the file that the open day and
        // section map to, here day 1 Siang.
        assertEquals("/tahun1/01/januari01_siang.mp3", host.requests.first())

        // A second tap on the same icon pauses.
        rule.onNodeWithContentDescription("Audio").performClick()
        waitForAudio { it == AudioState.Paused }
    }

    @Test
    fun aMissingFileShowsTheToast() {
        rule.openDay(4)
        rule.onNodeWithText("Malam").performClick()
        rule.onNodeWithContentDescription("Audio").performClick()
        // The host serves no file for this section, so the player ends in Error and the app shows
        // its toast.
        waitForAudio { it is AudioState.Error }
        // The toast is checked only after the UI has settled.
        rule.waitForIdle()
        assertEquals("Sedang terjadi kendala terkait audio", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changingTheDayStopsPlayback() {
        rule.openDay(2)
        rule.onNodeWithText("Pagi", substring = true).performClick()
        rule.onNodeWithContentDescription("Audio").performClick()
        waitForAudio { it == AudioState.Playing }
        rule.onNodeWithContentDescription("Next").performClick()
        // Moving to another day with Next must end Playing.
        waitForAudio { it != AudioState.Playing }
    }
}
