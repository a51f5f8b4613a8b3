/*
 * Checks that parseRenungan keeps only lines with ten fields and a numeric session, mapping the
 * fields in constructor order.
 */
package org.rennobex.renunganpsm.utility

import org.junit.Assert.assertEquals
import org.junit.Test
import org.rennobex.renunganpsm.data.model.Renungan

class RenunganParserTest {

    @Test
    fun eachLineHoldsTheTenFieldsInOrderAndOtherLinesAreSkipped() {
        // The blank line, the line whose session is "pagi" and the three-field line are each
        // dropped by the parser's filter.
        val text = listOf(
            "0101@@\$\$2@@\$\$Mazmur 23:1-6@@\$\$1185537-1185542@@\$\$Nas@@\$\$Mazmur 23:1@@\$\$1185537@@\$\$Judul@@\$\$<p>Isi</p>@@\$\$<b>Doa</b>",
            "",
            "0101@@\$\$pagi@@\$\$a@@\$\$b@@\$\$c@@\$\$d@@\$\$e@@\$\$f@@\$\$g@@\$\$h",
            "0102@@\$\$1@@\$\$too few fields",
        ).joinToString("\n")
        assertEquals(
            listOf(Renungan("0101", 2, "Mazmur 23:1-6", "1185537-1185542", "Nas", "Mazmur 23:1", "1185537", "Judul", "<p>Isi</p>", "<b>Doa</b>")),
            parseRenungan(text)
        )
    }
}
