/*
 * Immutable record of one entry: a date string, an integer session, verse and nats strings, title,
 * content and closing text.
 */
package org.rennobex.renunganpsm.data.model

data class Renungan(
    val date: String,
    val session: Int,
    val ayat: String,
    val ayatAri: String,
    val nats: String,
    val natsAyat: String,
    val natsAyatAri: String,
    val title: String,
    val content: String,
    val closing: String
)
