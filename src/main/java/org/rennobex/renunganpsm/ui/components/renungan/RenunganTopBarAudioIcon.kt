/*
 * Shows a white icon labelled "Audio" whose drawable resource audioIcon picks from the AudioState,
 * so the picture changes when the state passed in changes.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import org.rennobex.renunganpsm.data.audio.domain.AudioState

@Composable
internal fun RenunganTopBarAudioIcon(
    audioState: AudioState
) {
    Icon(
        painterResource(audioIcon(audioState)),
        "Audio",
        tint = Color.White,
    )
}
