/*
 * Shows a modal dialog with a title, a body chosen by a Bible verse UI state, and two buttons that
 * hand control back to the caller. The dialog's height is capped at the window height minus 100
 * dp. The body sits in a weighted slot, so long verse lists shrink and scroll while the title and
 * buttons stay visible. A loaded list is shown in a lazy column, with an animated hint below it
 * while more verses remain below the visible area.
 */
package org.rennobex.renunganpsm.ui.components.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import org.rennobex.renunganpsm.data.model.Verse
import org.rennobex.renunganpsm.ui.screens.renungan.BibleVerseUiState
import org.rennobex.renunganpsm.utility.DialogTextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BibleVerseDialog(
    title: String,
    state: BibleVerseUiState,
    onOpenBibleClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // The container size is in pixels and is converted to dp with the current density. For
    // example, 2400 px at density 3 gives 800 dp, so the cap becomes 700 dp. The value is
    // recomputed only when the window size or density changes.
    val screenHeightDp = remember(windowInfo.containerSize, density) {
        with(density) { windowInfo.containerSize.height.toDp() }
    }
    val dialogMaxHeight = screenHeightDp - 100.dp

    BasicAlertDialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.extraLarge) {
            Column(
                modifier =
                    Modifier
                        .padding(24.dp)
                        .widthIn(max = 560.dp)
                        .heightIn(max = dialogMaxHeight),
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // With weight 1 and fill false, the body takes only the height it needs, up to
                // whatever is left after the title, spacers and buttons. A short result keeps the
                // dialog compact, and a long one is squeezed instead of pushing the buttons out.
                Box(modifier = Modifier.weight(1f, fill = false).fillMaxWidth()) {
                    BibleVerseContent(state = state)
                }

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth().align(Alignment.End),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // "Tutup" calls the same callback as tapping outside the dialog. Both buttons
                    // leave it to the caller to hide the dialog.
                    DialogTextButton(text = "Tutup", onClick = onDismiss)
                    DialogTextButton(text = "Buka Alkitab", onClick = onOpenBibleClick)
                }
            }
        }
    }
}

@Composable
private fun BibleVerseContent(state: BibleVerseUiState) {
    // The Idle state draws nothing, so the body slot collapses to zero height and only the two
    // spacers remain between the title and the buttons.
    when (state) {
        is BibleVerseUiState.Error -> {
            Text(text = state.message)
        }

        BibleVerseUiState.Idle -> Unit

        BibleVerseUiState.Loading -> {
            Text(text = "Memuat ayat...")
        }

        is BibleVerseUiState.Success -> {
            ScrollableVerseContainer(list = state.verses)
        }
    }
}

@Composable
private fun ScrollableVerseContainer(list: List<Verse>) {
    val listState = rememberLazyListState()
    // canScrollForward is read during composition, so this function recomposes as the list
    // scrolls. The flag stays true until the end of the list is reached, and it is false for a
    // list that fits entirely.
    val canScrollDown = listState.canScrollForward
    Column(modifier = Modifier) {
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 8.dp),
            // The weight leaves the hint below its room when the list overflows the height cap.
            modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
        ) {
            // Items are addressed by index with no keys, so each row's identity is its position in
            // the list.
            items(list.size) { index -> VerseRow(list[index]) }
        }

        // Hint shown while more verses are available below
        AnimatedVisibility(
            visible = canScrollDown,
            enter = fadeIn(initialAlpha = 0f) + slideInVertically(initialOffsetY = { it / 2 }),
            exit = fadeOut(targetAlpha = 0f) + slideOutVertically(targetOffsetY = { it / 2 }),
        ) {
            // The hint fades and slides by half its own height as it appears and disappears. It is
            // centred under the list with a 4 dp gap.
            Text(
                text = "Geser ke bawah untuk melihat ayat lainnya",
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
            )
        }
    }
}

@Composable
private fun VerseRow(verse: Verse) {
    // The verse number sits at the top left with an 8 dp gap before the text. The text wraps
    // beside the number, and bottom padding separates consecutive verses.
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = verse.number.toString(),
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier.padding(end = 8.dp),
        )
        Text(
            text = verse.text,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
