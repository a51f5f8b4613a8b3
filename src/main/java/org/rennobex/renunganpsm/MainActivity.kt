package org.rennobex.renunganpsm

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.Year
import java.time.format.DateTimeFormatter
import org.rennobex.renunganpsm.data.ec.SectionType
import org.rennobex.renunganpsm.ui.screens.renungan.RenunganScreen
import org.rennobex.renunganpsm.ui.theme.RenunganPSMTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content is laid out behind the system bars.
        enableEdgeToEdge()

        // Request code passed with the launching intent; -1 when absent.
        val requestCode = intent?.getIntExtra("RENUNGAN_REQUEST_CODE", -1) ?: -1

        // The request code is read on every onCreate, so a recreated activity reads it again from
        // the same intent.
        setContent {
            RenunganPSMTheme {
                RenunganScreen(initialRequestCode = requestCode)
            }
        }
    }

    /**
     * Members the older notification and list classes read, which once sat on the older reading
     * screen.
     */
    companion object {
        /** 0, 1 or 2 for the section (pagi, siang, malam) that the time of day opens. */
        @JvmStatic
        fun getHour(): Int = SectionType.defaultByTime().ordinal

        @JvmStatic
        fun checkLeapYear(year: Int): Boolean = Year.isLeap(year.toLong())

        /** Today as MMdd. */
        @JvmStatic
        fun getToday(): String = LocalDate.now().format(DateTimeFormatter.ofPattern("MMdd"))
    }
}
