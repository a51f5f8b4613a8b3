/*
 * Shows a scrollable list of question-and-answer entries, each expandable on its own, under a top
 * bar that opens or closes them all at once. Two state holders work together: a flag for the bar's
 * toggle and a list of per-entry expanded flags kept in step with the loaded entries by index.
 */
package org.rennobex.renunganpsm.ui.screens.faq

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.ui.components.faq.FAQItem
import org.rennobex.renunganpsm.ui.components.faq.FAQTopBar
import org.rennobex.renunganpsm.utility.loadFaqList

@Composable
fun FAQScreen(
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembering the loaded list keeps it across recompositions, so loading runs only when the
    // screen first composes.
    val faqList = remember { loadFaqList(context) }

    val allExpanded = remember { mutableStateOf(false) }
    // Starts with one false flag per entry; entries read it by index, so its size must match
    // faqList.
    val itemStates = remember { mutableStateOf(List(faqList.size) { false }) }

    Scaffold(
        topBar = {
            FAQTopBar(
                isAllExpanded = allExpanded.value,
                onToggleAll = {
                    allExpanded.value = !allExpanded.value
                    itemStates.value = List(faqList.size) { allExpanded.value }
                },
                onBack = onBack
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            itemsIndexed(faqList) { index, faq ->
                val isExpanded = itemStates.value[index]

                FAQItem(
                    question = faq.question,
                    answer = faq.answer,
                    expanded = isExpanded,
                    onExpandedChange = { isToggled ->
                        itemStates.value = itemStates.value.toMutableList().also {
                            // Copies the list and sets one flag, then assigns the new list,
                            // because mutating in place would not trigger recomposition.
                            it[index] = isToggled
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
                )
            }
        }
    }
}
