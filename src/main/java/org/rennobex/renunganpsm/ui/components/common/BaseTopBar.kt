/*
 * Lays out a top bar from three caller slots: navigation icon, title and actions. The title takes
 * all width left over by the other two. LocalContentColor is set to white for all three slots, so
 * icons and text that use the content colour by default draw white.
 */
package org.rennobex.renunganpsm.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.rennobex.renunganpsm.ui.components.renungan.TopBarDefaults

/**
 * Top bar of the secondary screens: navigation icon, title and actions in a row on the theme's
 * primary colour, which also fills the status-bar area above it. Text inside is white.
 */
@Composable
fun BaseTopBar(
    navigationIcon: @Composable () -> Unit,
    title: @Composable BoxScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The content colour is provided once around the row instead of per slot, so Icon tints white
    // as well as Text.
    CompositionLocalProvider(LocalContentColor provides Color.White) {
        // Modifier order sets the size. The background comes before the status-bar padding, so the
        // colour fills the inset. The height comes after the padding, so the bar's total height is
        // the inset plus TopBarDefaults.Height; a 24dp inset makes it 24dp taller.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primary)
                .padding(WindowInsets.statusBars.asPaddingValues())
                .fillMaxWidth()
                .height(TopBarDefaults.Height),
            verticalAlignment = Alignment.CenterVertically
        ) {
            navigationIcon()
            // weight(1f) gives the title the width left after navigationIcon and actions are
            // measured, which pushes actions to the end. CenterStart keeps the title left-aligned
            // and vertically centred.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart, content = title)
            actions()
        }
    }
}
