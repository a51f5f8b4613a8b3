/*
 * Three daily sessions, each with a label, an icon, a two-digit session string and a session
 * number; the lookups map a number or a time of day to one session.
 */
package org.rennobex.renunganpsm.data.ec

import androidx.annotation.DrawableRes

import java.time.LocalTime
import java.time.temporal.ChronoUnit

import org.rennobex.renunganpsm.R

enum class SectionType(val displayName: String, @DrawableRes val iconRes: Int, val sessionNumber: String, val sessionInt: Int) {
    PAGI("Pagi", R.drawable.pagi, "01", 1),
    SIANG("Siang", R.drawable.siang, "02", 2),
    MALAM("Malam", R.drawable.malam, "03", 3);

    companion object {
        /**
         * Returns null for any number other than 1, 2 or 3.
         */
        fun fromSession(session: Int): SectionType? = entries.find { it.sessionInt == session }

        fun defaultByTime(time: LocalTime = LocalTime.now()): SectionType {
            val pagiStart = LocalTime.of(4, 0)
            val pagiEnd = LocalTime.of(10, 59)
            val siangStart = LocalTime.of(11, 0)
            val siangEnd = LocalTime.of(16, 59)
            // Ranges end on whole minutes, so seconds are dropped before comparing.
            val minute = time.truncatedTo(ChronoUnit.MINUTES)
            // Example: 10:59:30 truncates to 10:59 and gives PAGI; 03:59 and 17:00 both fall
            // through to MALAM.
            return if (minute in pagiStart..pagiEnd) PAGI
            else if (minute in siangStart..siangEnd) SIANG
            else MALAM
        }
    }
}
