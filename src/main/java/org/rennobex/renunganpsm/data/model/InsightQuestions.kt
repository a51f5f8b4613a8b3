/*
 * Groups four lists of question strings, and InsightSection stores one as its pertanyaan field.
 */
package org.rennobex.renunganpsm.data.model

data class InsightQuestions(
    val observasi: List<String>,
    val diskusi  : List<String>,
    val refleksi : List<String>,
    val aplikasi : List<String>
)
