/*
 * Click handler that opens the menu by setting the shared showMenu state to true.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.runtime.MutableState

internal class RenunganTopBarShowMenu(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}
