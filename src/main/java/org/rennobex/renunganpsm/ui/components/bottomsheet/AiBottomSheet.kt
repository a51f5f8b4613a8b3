/*
 * Renders an AI panel as a column with a tab header and, only for the Insight tab, a body picked
 * from the view model's AI state. The selected tab and the open insight sections are local
 * remembered state, while loading status, insight and context come from the collected aiState
 * flow. Every tab click goes through one handler that may call onOpenTanyaAI, toggles the insight
 * sections and then stores the tab.
 */
package org.rennobex.renunganpsm.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.data.ec.AiTab
import org.rennobex.renunganpsm.data.model.AiBottomSheetState
import org.rennobex.renunganpsm.ui.screens.renungan.RenunganViewModel
import org.rennobex.renunganpsm.utility.CollapsibleSectionState

/**
 * The number of these keys decides whether the insight sections count as all expanded.
 */
val INSIGHT_SECTION_KEYS = listOf("summary", "keywords", "questions", "application")

@Composable
fun AiBottomSheet(
    viewModel: RenunganViewModel,
    onOpenTanyaAI: () -> Unit
) {
    val aiState by viewModel.aiState.collectAsState()
    var sheetState by remember { mutableStateOf(AiBottomSheetState()) }
    // Every insight section starts open.
    var insightSectionsState by remember {
        mutableStateOf(CollapsibleSectionState.expandedAll(INSIGHT_SECTION_KEYS))
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val onTabSelected = remember(onOpenTanyaAI) {
            { newTab: AiTab ->
                if (newTab == AiTab.TanyaAI) {
                    onOpenTanyaAI()
                }
                if (newTab == AiTab.Insight) {
                    // Only sizes are compared. With four keys, four open sections collapse all,
                    // while three or fewer reopen all four, so choosing Insight again toggles
                    // them.
                    val allExpanded = insightSectionsState.expandedSections.size == INSIGHT_SECTION_KEYS.size
                    insightSectionsState = if (allExpanded) {
                        insightSectionsState.collapseAll()
                    } else {
                        CollapsibleSectionState.expandedAll(INSIGHT_SECTION_KEYS)
                    }
                }
                // Runs for every tab after the tab-specific actions, and copy keeps the other
                // sheet fields.
                sheetState = sheetState.copy(selectedTab = newTab)
            }
        }

        // Tab Header
        AiBottomSheetHeader(
            selectedTab = sheetState.selectedTab,
            onSelect = onTabSelected
        )

        // Tab Content
        if (sheetState.selectedTab == AiTab.Insight) {
            // Loading is checked first, so an earlier insight stays hidden while a new one loads.
            // Other tabs show only the header.
            if (aiState.isLoading) {
                Text("Memuat insight...", modifier = Modifier.fillMaxWidth().padding(16.dp), style = MaterialTheme.typography.bodyMedium)
            } else if (aiState.insight != null && aiState.context != null) {
                // Both insight and context are needed, and the non-null assertions rely on the
                // check just above.
                AiBottomSheetContent(
                    insight = aiState.insight!!,
                    contextType = aiState.context!!.contextType,
                    accordionState = insightSectionsState,
                    onAccordionChange = remember { { insightSectionsState = it } }
                )
            } else {
                // Reached when not loading and either insight or context is null.
                Text("Insight belum tersedia", modifier = Modifier.fillMaxWidth().padding(16.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
