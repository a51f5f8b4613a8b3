/*
 * Tests the audio rules without a network: PsmAudioUrlResolver's path building, with the base URL
 * taken from its default or from a system property, and when DefaultAudioController resets its
 * state. The controller runs over a real Media3AudioPlayer but with a resolver that always throws,
 * so each play ends in Error and a return to Idle can only come from a reset.
 */
package org.rennobex.renunganpsm.data.audio

import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.data.audio.datasource.DefaultAudioDataSourceFactory
import org.rennobex.renunganpsm.data.audio.domain.AudioResolver
import org.rennobex.renunganpsm.data.audio.domain.AudioState
import org.rennobex.renunganpsm.data.audio.domain.DefaultAudioController
import org.rennobex.renunganpsm.data.audio.domain.PsmAudioUrlResolver
import org.rennobex.renunganpsm.data.audio.player.Media3AudioPlayer
import org.rennobex.renunganpsm.data.ec.SectionType
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioRulesTest {

    @Test
    fun theResolverBuildsTheYearFolderMonthAndSectionPath() {
        val resolver = PsmAudioUrlResolver()
        // Year code "01", 5 March and PAGI give tahun1/03/maret05_pagi.mp3 under the default base.
        // The folder drops the code's leading zero, the month is two digits, and the file name
        // joins the Indonesian month name, the day and the section.
        assertTrue(resolver.resolve("01", LocalDate.of(2026, 3, 5), SectionType.PAGI)
            .endsWith("/audio_renungan/psm/tahun1/03/maret05_pagi.mp3"))
        // The property replaces the base URL. It is cleared in finally so that later tests see the
        // default again.
        System.setProperty(PsmAudioUrlResolver.BASE_URL_PROPERTY, "http://127.0.0.1:8080/")
        try {
            assertEquals("http://127.0.0.1:8080/tahun4/12/desember31_malam.mp3",
                resolver.resolve("04", LocalDate.of(2026, 12, 31), SectionType.MALAM))
            // Year code "07" gets no tahun folder, so the path begins with the code itself.
            assertEquals("http://127.0.0.1:8080/07/01/januari01_siang.mp3",
                resolver.resolve("07", LocalDate.of(2026, 1, 1), SectionType.SIANG))
        } finally {
            System.clearProperty(PsmAudioUrlResolver.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun theControllerResetsOnlyWhenYearDateOrSectionChange() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val asked = mutableListOf<String>()
        // A resolver that fails leaves the controller in Error, which only a reset clears.
        val failing = object : AudioResolver {
            override fun resolve(yearCode: String, date: LocalDate, section: SectionType): String {
                asked += "$yearCode $date $section"
                error("no audio")
            }
        }
        val controller = DefaultAudioController(Media3AudioPlayer(context, DefaultAudioDataSourceFactory(context)), failing)
        val day = LocalDate.of(2026, 1, 1)

        controller.play("01", day, SectionType.PAGI)
        assertTrue(controller.audioState.value is AudioState.Error)
        // Calling onSectionChanged with the same year, date and section as the last play keeps the
        // Error state.
        controller.onSectionChanged("01", day, SectionType.PAGI)
        assertTrue(controller.audioState.value is AudioState.Error)

        // A change of section, year or date each returns the controller to Idle.
        controller.onSectionChanged("01", day, SectionType.SIANG)
        assertEquals(AudioState.Idle, controller.audioState.value)
        controller.play("01", day, SectionType.SIANG)
        controller.onSectionChanged("02", day, SectionType.SIANG)
        assertEquals(AudioState.Idle, controller.audioState.value)
        controller.play("02", day, SectionType.SIANG)
        controller.onSectionChanged("02", day.plusDays(1), SectionType.SIANG)
        assertEquals(AudioState.Idle, controller.audioState.value)
        // Only the three play calls asked the resolver; onSectionChanged never resolves a URL.
        assertEquals(3, asked.size)
        // release frees the player created for this test.
        controller.release()
    }
}
