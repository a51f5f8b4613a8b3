/*
 * Shows a collapsible section: a header row the user taps, and a body that appears below it only
 * while open. The caller owns the open state. It passes that state in as isExpanded and receives
 * taps through onExpandChange. The header shows an icon, the title with each word capitalised, and
 * a chevron whose angle animates with the state. The open body sits in a centred, scrollable
 * column with capped width and height, so long content scrolls instead of pushing the rest of the
 * screen away.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.theme.unselected_accordion

@Composable
fun AccordionItem(
    title: String,
    @DrawableRes iconRes: Int,
    isExpanded: Boolean,
    onExpandChange: () -> Unit,
    content: @Composable () -> Unit
) {
    // The chevron turns between 90 degrees when closed and -90 when open, sweeping 180 degrees
    // over 250 ms whenever isExpanded changes.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) -90f else 90f,
        animationSpec = tween(durationMillis = 250)
    )

    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current

    // Expanded content is limited to 65% of the window height
    val maxHeight = remember(windowInfo.containerSize, density) {
        // The pixel height is converted to dp before scaling. For example, a 2000 px window at
        // density 2.0 gives 1000 dp, so the cap is 650 dp. The value is recomputed only when the
        // container size or density changes.
        with(density) { windowInfo.containerSize.height.toDp() * 0.65f }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row is the click target, so a tap on the title or on either icon calls
        // onExpandChange. The component never flips isExpanded itself.
        Row(
            modifier = Modifier
                .clickable { onExpandChange() }
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(22.dp)
            )
            Text(
                text = title.toCapitalCase(),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = if (isExpanded)
                    MaterialTheme.colorScheme.onPrimary
                else
                    unselected_accordion,
                style = MaterialTheme.typography.titleMedium
            )
            Icon(
                painter = painterResource(id = R.drawable.chevron_left),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .graphicsLayer { rotationZ = rotation }
            )
        }

        AnimatedVisibility(isExpanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // heightIn comes before verticalScroll so the scroll viewport is bounded and
                // content taller than maxHeight scrolls. The 700 dp width cap keeps lines short on
                // wide screens.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .widthIn(max = 700.dp)
                        .fillMaxWidth()
                        .heightIn(max = maxHeight)
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 8.dp)
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * The whole string is lowercased first, so "HELLO wORLD" becomes "Hello World". Splitting on
 * single spaces leaves empty words for repeated spaces, and these are rejoined unchanged.
 */
fun String.toCapitalCase(): String {
    return this.lowercase()
        .split(" ")
        .joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercase() }
        }
}
