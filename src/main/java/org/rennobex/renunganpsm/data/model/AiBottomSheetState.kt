/*
 * Holds the selected AI tab, which starts on Insight when none is given.
 */
package org.rennobex.renunganpsm.data.model

import org.rennobex.renunganpsm.data.ec.AiTab

data class AiBottomSheetState(
    val selectedTab: AiTab = AiTab.Insight
)
