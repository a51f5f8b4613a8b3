package org.rennobex.renunganpsm.utility

import android.content.Context
import org.rennobex.renunganpsm.R

/** One question of the FAQ with its answer. */
data class FaqItem(val question: String, val answer: String)

/**
 * The FAQ from R.array.question_array and R.array.answer_array, paired in order.
 */
fun loadFaqList(context: Context): List<FaqItem> {
    val questions = context.resources.getStringArray(R.array.question_array)
    val answers = context.resources.getStringArray(R.array.answer_array)
    return questions.zip(answers) { question, answer -> FaqItem(question, answer) }
}
