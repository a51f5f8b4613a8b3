/*
 * Provides the building blocks of the settings screen: a top bar on BaseTopBar with a back icon
 * and a fixed title, section headings, rows that open a choice, and rows with a switch. None of
 * them holds state. Each shows what it is given and reports taps through its callbacks, so the
 * caller changes the values and recomposition shows them.
 */
package org.rennobex.renunganpsm.ui.components.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.components.common.BaseTopBar

@Composable
fun SettingsTopBar(onBack: () -> Unit) {
    BaseTopBar(
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(id = R.drawable.back), contentDescription = "Back")
            }
        },
        title = { Text("Pengaturan") }
    )
}

/** Heading of a group of settings. */
@Composable
fun SettingsSection(label: String) {
    // The top padding is larger than the bottom (20dp against 4dp), so a heading sits closer to
    // the items it introduces than to the group above.
    Text(
        text = label,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.titleSmall
    )
}

/** A setting whose current value shows as the subtitle; a tap opens its choices. */
@Composable
fun SettingsItem(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded area, not only the text, takes the tap
    // and shows the ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.bodyLarge)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * A setting with a switch. The switch calls [onCheckedChange]; a tap on the rest of the row calls
 * [onClick] when one is given.
 */
@Composable
fun SwitchItem(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            // An empty subtitle drops the second line, and the title alone is then centred against
            // the switch.
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // The switch handles its own taps apart from the row's click and reports the new state
        // through onCheckedChange.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
