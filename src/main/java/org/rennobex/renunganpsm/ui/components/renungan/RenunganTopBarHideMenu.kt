package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.runtime.MutableState

/**
 * Counterpart of RenunganTopBarShowMenu that closes the menu by setting showMenu to false.
 */
internal class RenunganTopBarHideMenu(
    private val showMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
    }
}
