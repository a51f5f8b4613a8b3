package org.rennobex.renunganpsm.data.model

/**
 * Analytical content shared by the verse and nats-verse sections.
 */
data class InsightSection(
    override val summary   : String,
    val keywords           : InsightKeywords,
    val pertanyaan         : InsightQuestions,
    override val aplikasi  : List<String>
) : BaseSection
