/*
 * Groups fixed strings and format patterns used across the app: log tags, file name pieces,
 * contact link prefixes, and markers and builders for Ai lookup data.
 */
package org.rennobex.renunganpsm.utility

import org.rennobex.renunganpsm.data.ec.SectionType

object AppConstants {

    object LogTag {
        const val VIEWMODEL = "RenunganViewModel"
        const val AI_ICON = "AI_ICON"
    }

    object Renungan {
        const val FILE_PREFIX = "rhfull"
        /**
         * Zero-pads a year number to two digits, e.g. 5 becomes "05".
         */
        const val YEAR_CODE_FORMAT = "%02d"
    }

    object Network {
        const val WHATSAPP_BASE_URL = "https://wa.me/"
        const val MAILTO_SCHEME = "mailto:"
        const val EMAIL_CHOOSER_TITLE = "Kirim email dengan..."
    }

    object Ai {
        const val BLOCK_MARKER = "@@@"
        /**
         * The backslash only stops Kotlin string templating; the stored value is @@$$.
         */
        const val JSON_MARKER = "@@\$\$"
        const val ERROR_KEY = "\"error\""
        const val TARGET_ID_PATTERN = "%s_%s_%s"
        const val YEAR_ASSET_PATTERN = "tahun%d-final.txt.br"

        fun idNotFoundError(targetId: String) =
            "{\"error\":\"ID $targetId not found\"}"

        fun buildTargetId(
            year: String,
            date: String,
            section: SectionType
        ): String {
            // Joins the three parts with underscores, e.g. year "A", date "B" and session number 2
            // give "A_B_2".
            return TARGET_ID_PATTERN.format(year, date, section.sessionNumber)
        }

        fun buildAssetName(yearNumber: Int): String {
            // Fills the year into the pattern, e.g. 3 gives "tahun3-final.txt.br".
            return YEAR_ASSET_PATTERN.format(yearNumber)
        }
    }
}
