/*
 * A BaseSection that adds keywords and pertanyaan alongside its summary and aplikasi.
 */
package org.rennobex.renunganpsm.data.model

data class DevoSection(
    override val summary: String,
    val keywords: DevoKeywords,
    val pertanyaan: DevoPertanyaan,
    override val aplikasi: List<String>
) : BaseSection
