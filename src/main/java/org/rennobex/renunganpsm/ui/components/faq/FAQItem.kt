/*
 * Renders one collapsible question-and-answer card whose open state belongs to the caller. The
 * card only reports taps through onExpandedChange and redraws from the expanded value it is given.
 * The answer is composed only while expanded is true, and animateContentSize on the surface
 * smooths the resulting height change.
 */
package org.rennobex.renunganpsm.ui.components.faq

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.R

/**
 * Nothing in here flips the state, so if the caller ignores onExpandedChange the card never opens
 * or closes. Each tap passes the negation of expanded, for example true when the card is
 * collapsed.
 */
@Composable
fun FAQItem(
    question: String,
    answer: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The chevron turns between the two orientations when the item is toggled.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 90f else 270f,
        label = "faq_arrow_rotation",
    )
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        tonalElevation = 2.dp,
        shadowElevation = 2.dp
    ) {
        // The whole padded column is the tap target, so taps on the divider or the answer text
        // also toggle the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onExpandedChange(!expanded) }
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the question all width left over after the icon, so long
                // questions wrap instead of pushing the chevron out.
                Text(
                    text = question,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium
                )
                // With a null content description, accessibility services skip the icon. The
                // rotation animates from 270 degrees when collapsed to 90 degrees when expanded.
                Icon(
                    painter = painterResource(id = R.drawable.chevron_left),
                    contentDescription = null,
                    modifier = Modifier.rotate(arrowRotation)
                )
            }
            HorizontalDivider(
                color = MaterialTheme.colorScheme.onBackground,
            )
            // When collapsed, the spacer and answer are left out of composition rather than
            // hidden, so they take no space.
            if (expanded) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = answer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

        }
    }
}
