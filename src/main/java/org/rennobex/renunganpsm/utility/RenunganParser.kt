package org.rennobex.renunganpsm.utility

import org.rennobex.renunganpsm.data.model.Renungan

/** Column separator of the devotional files, the one the older util/DataRenungan splits with. */
private const val RENUNGAN_SEPARATOR = "@@\$\$"

/**
 * Parses a devotional file: one entry a line, the ten [Renungan] fields in constructor order
 * separated by "@@$$" (date as MMdd, session 1 to 3). Lines that don't hold an entry are skipped.
 */
fun parseRenungan(text: String): List<Renungan> =
    text.lineSequence()
        .map { it.split(RENUNGAN_SEPARATOR) }
        .filter { it.size >= 10 && it[1].trim().toIntOrNull() != null }
        .map { f ->
            Renungan(
                date = f[0].trim(),
                session = f[1].trim().toInt(),
                ayat = f[2],
                ayatAri = f[3].trim(),
                nats = f[4],
                natsAyat = f[5],
                natsAyatAri = f[6].trim(),
                title = f[7],
                content = f[8],
                closing = f[9]
            )
        }
        .toList()
