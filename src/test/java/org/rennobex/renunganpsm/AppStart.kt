package org.rennobex.renunganpsm

import android.app.Application
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.MonthDay
import java.time.format.DateTimeFormatter
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.renunganpsm.data.audio.domain.PsmAudioUrlResolver
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.audio.AudioHostStub
import stubs.bible.BibleProviderStub

/**
 * The start (not a test): `mvn -q test -Dtest=AppStart` has Robolectric launch the app's launcher
 * activity through the manifest and RenunganApp, with the stand-ins of stubs/ in place (a Bible
 * app with its provider, the audio host on a loopback port), lets it settle and prints the texts
 * the screen shows. `-Dday=0101` first moves the screen to that day (MMdd), as the chevrons would;
 * the sample data holds 1-3 January.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AppStart {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AudioHostStub(File("stubs/audio-host")).use { host ->
            System.setProperty(PsmAudioUrlResolver.BASE_URL_PROPERTY, host.baseUrl)
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "yuku.alkitab" })
            Robolectric.setupContentProvider(BibleProviderStub::class.java, "yuku.alkitab.provider")

            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            ActivityScenario.launch<MainActivity>(launch).use { scenario ->
                System.getProperty("day")?.takeIf { it.isNotBlank() }?.let { day ->
                    val monthDay = MonthDay.parse(day, DateTimeFormatter.ofPattern("MMdd"))
                    scenario.onActivity { it.openDay(monthDay.dayOfMonth, monthDay.monthValue) }
                }
                rule.waitForIdle()
                val texts = mutableListOf<String>()
                fun walk(node: SemanticsNode) {
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                    node.children.forEach(::walk)
                }
                rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::walk)
                scenario.onActivity { activity -> activity.shownTextViews().forEach { texts += it.text.toString().trim() } }
                println("---- screen ----")
                texts.forEach(::println)
                println("----------------")
            }
        }
    }
}
