/*
 * Draws a two-tab header for a bottom sheet: a row holding an "Insight" item and a "Tanya AI"
 * item, both rendered by HeaderItem. The caller owns the selected AiTab; this code only compares
 * it with each item's tab and reports taps through onSelect, so the highlight moves only after the
 * caller passes a new selectedTab. Icons and highlight colours follow the system dark-theme
 * setting.
 */
package org.rennobex.renunganpsm.ui.components.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.ec.AiTab

@Composable
fun AiBottomSheetHeader(
    selectedTab: AiTab,
    onSelect: (AiTab) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        val isDark = isSystemInDarkTheme()
        // Each item counts as selected only when selectedTab equals its own tab, and tapping it
        // hands that same tab back to onSelect.
        HeaderItem(
            title = "Insight",
            iconRes = if (isDark) R.drawable.insight_dark else R.drawable.insight,
            selected = selectedTab == AiTab.Insight,
            onClick = { onSelect(AiTab.Insight) }
        )
        HeaderItem(
            title = "Tanya AI",
            iconRes = if (isDark) R.drawable.ai_button_white else R.drawable.ai_button,
            selected = selectedTab == AiTab.TanyaAI,
            onClick = { onSelect(AiTab.TanyaAI) }
        )
    }
}

/**
 * Renders one tab as an icon above a label; selection changes the pill background, the label
 * colour and the font weight, while the icon stays the same.
 */
@Composable
fun HeaderItem(
    title: String,
    iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Padding is applied before clickable, so the 12 dp and 8 dp margin around the pill does not
    // respond to taps.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val isDark = isSystemInDarkTheme()
        // A selected item uses secondary container colours in dark theme and primary container
        // colours in light theme; an unselected item has no background and onSurfaceVariant text.
        val backgroundColor =
            if (selected)
                if (isDark) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.primaryContainer
            else Color.Transparent

        val contentColor =
            if (selected)
                if (isDark) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onPrimaryContainer
            else
                MaterialTheme.colorScheme.onSurfaceVariant

        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .background(backgroundColor, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = title,
                modifier = Modifier.size(28.dp)
            )
            Text(
                text = title,
                color = contentColor,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            )
        }
    }
}
