/*
 * Draws a one-row top bar under the status bar, with previous and next arrows on either side of a
 * tappable date, then an audio button and an overflow menu. Every tap is passed to a callback from
 * the caller. The only state kept here is whether the dropdown is open. The audio icon is chosen
 * by audioIcon from the AudioState passed in, so it changes only when the caller recomposes with a
 * new state.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.data.audio.domain.AudioState
import org.rennobex.renunganpsm.data.ec.MenuAction

@Composable
fun RenunganTopBar(
    date : String,
    audioState: AudioState,
    onAudioClick: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onDateClick: () -> Unit,
    onMenuClick: (MenuAction) -> Unit
) {
    // Held with remember and not rememberSaveable, so the menu comes back closed after the
    // composable is recreated, for example on rotation.
    var showMenu by remember { mutableStateOf(false) }
    // Order matters here. The status-bar padding comes first, so the bar's height is added below
    // the inset and the background leaves the inset area uncolored. The horizontal padding comes
    // after the background, so the color spans the full width while the buttons are pulled in from
    // the edges.
    ConstraintLayout(
        modifier = Modifier
            .padding(WindowInsets.statusBars.asPaddingValues())
            .fillMaxWidth()
            .height(TopBarDefaults.Height)
            .background(TopBarDefaults.BackgroundColor)
            .padding(horizontal = TopBarDefaults.HorizontalPadding)
    ) {
        val (prevRef, dateRef, nextRef, audioRef, menuRef) = createRefs()

        // Previous Button
        IconButton(
            onClick = onPrevious,
            modifier = Modifier.constrainAs(prevRef) {
                // Linking both top and bottom to the parent centers each button vertically in the
                // bar's height; every child repeats this.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            Icon(
                painterResource(R.drawable.chevron_left),
                contentDescription = "Previous",
                tint = Color.White
            )
        }

        // Next Button
        IconButton(
            onClick = onNext,
            modifier = Modifier.constrainAs(nextRef) {
                // Next has no end link, so its horizontal position comes only from the date's end,
                // while the date's end is tied back to next's start.
                start.linkTo(dateRef.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            Icon(
                painterResource(R.drawable.chevron_right),
                contentDescription = "Next",
                tint = Color.White
            )
        }

        // Audio Button
        IconButton(
            onClick = onAudioClick,
            modifier = Modifier.constrainAs(audioRef) {
                // Linking both sides centers the audio button in the space between next and the
                // menu button.
                start.linkTo(nextRef.end)
                end.linkTo(menuRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            Icon(
                painter = painterResource(audioIcon(audioState)),
                contentDescription = "Audio",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }

        // Menu Button + DropdownMenu
        IconButton(
            onClick = { showMenu = !showMenu }, // toggle menu
            modifier = Modifier.constrainAs(menuRef) {
                // The menu button is the only child pinned to the parent's end, so it anchors the
                // right side of the row.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        ) {
            Icon(
                painterResource(R.drawable.more_vert),
                contentDescription = "Menu",
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )

            // The dropdown sits inside the menu button's content, so it opens anchored to that
            // button. Tapping outside closes it through onDismissRequest.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier.background(Color.Black)
            ) {
                // Each entry closes the menu and hands its action to the screen.
                listOf(
                    MenuAction.BahanRenungan to "Bahan Renungan",
                    MenuAction.PertanyaanUmum to "Pertanyaan Umum",
                    MenuAction.CatatanRilis to "Catatan Rilis",
                    MenuAction.Tentang to "Tentang",
                    MenuAction.Pengaturan to "Pengaturan",
                    MenuAction.Bagikan to "Bagikan",
                ).forEach { (action, label) ->
                    DropdownMenuItem(
                        text = { Text(label, color = Color.White) },
                        onClick = {
                            showMenu = false
                            onMenuClick(action)
                        }
                    )
                }
            }
        }

        // Center Date
        Text(
            text = date,
            modifier = Modifier
                .constrainAs(dateRef) {
                    start.linkTo(prevRef.end)
                    end.linkTo(nextRef.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the text exactly as wide as the gap between the
                    // arrows, so center alignment centers the date in that gap.
                    width = Dimension.fillToConstraints
                }
                .clickable { onDateClick() },
            color = Color.White,
            textAlign = TextAlign.Center,
        )

    }
}

/**
 * Only Playing shows the pause icon; Paused, Idle and every Error show play. The when has no else
 * branch, so a new AudioState subtype will not compile until it gets a branch here.
 */
internal fun audioIcon(state: AudioState): Int {
    return when (state) {
        AudioState.Playing -> R.drawable.pause
        AudioState.Paused, AudioState.Idle -> R.drawable.play
        is AudioState.Error -> R.drawable.play
    }
}
