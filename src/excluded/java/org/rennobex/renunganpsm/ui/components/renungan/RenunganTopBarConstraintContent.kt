/*
 * Builds a top bar inside a ConstraintLayout scope: a previous arrow at the parent's start, the
 * date text, a next arrow, an audio button and a menu button pinned to the parent's end, all in
 * white. On each composition the scope is reset, five references are recreated and each child gets
 * its constraints. A SideEffect then hands the recorded constraints to
 * RenunganTopBarConstraintSetAction, which fills the start and end states or sends the set through
 * the channel. Tapping the date calls onDateClick, and the menu button only sets the menu state to
 * open.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import org.rennobex.renunganpsm.data.audio.domain.AudioState

@Composable
internal fun RenunganTopBarConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onAudioClick: () -> Unit,
    onDateClick: () -> Unit,
    date: String,
    audioState: AudioState,
    showMenu: MutableState<Boolean>,
    onMenuClick: (String) -> Unit
) {
    contentTracker.value = Unit
    // Marks the source as Content only when none is recorded yet, so a source that is already set
    // is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope's earlier state before the references are created again, so each pass
    // starts from an empty scope.
    scope.reset()
    val (
        previousIcon,
        dateText,
        nextIcon,
        audioIcon,
        menuIcon
    ) = scope.createRefs()
    IconButton(
        onClick = onPrevious,
        modifier = with(scope) { Modifier.constrainAs(previousIcon, RenunganTopBarPreviousAnchor) }
    ) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Previous", tint = Color.White)
    }
    IconButton(
        onClick = onNext,
        modifier = with(scope) { Modifier.constrainAs(nextIcon, RenunganTopBarDateAnchor(dateText)) }
    ) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Next", tint = Color.White)
    }
    IconButton(
        onClick = onAudioClick,
        modifier = with(scope) { Modifier.constrainAs(audioIcon, RenunganTopBarIconsAnchor(nextIcon, menuIcon)) }
    ) { RenunganTopBarAudioIcon(audioState) }
    IconButton(
        onClick = RenunganTopBarShowMenu(showMenu),
        modifier = with(scope) { Modifier.constrainAs(menuIcon, RenunganTopBarMenuAnchor) }
    ) {
        RenunganTopBarMenuContent(
            scope = scope,
            menuIcon = menuIcon,
            showMenu = showMenu,
            onClick = onMenuClick
        )
    }
    Text(
        text = date,
        modifier = with(scope) {
            Modifier.constrainAs(dateText) {
                this.start.linkTo(previousIcon.end)
                this.end.linkTo(nextIcon.start)
                centerVerticallyTo(parent)
            }
        }.clickable(onClick = onDateClick),
        color = Color.White,
        textAlign = TextAlign.Center
    )
    // Runs only after this composition is applied, so the action sees every constraint recorded
    // above.
    SideEffect(RenunganTopBarConstraintSetAction(scope, start, end, channel))
}
