/*
 * Holds three string lists, and each InsightSection carries one as its keywords.
 */
package org.rennobex.renunganpsm.data.model

data class InsightKeywords(
    val points   : List<String>,
    val kata     : List<String>,
    val lessons  : List<String>
)
