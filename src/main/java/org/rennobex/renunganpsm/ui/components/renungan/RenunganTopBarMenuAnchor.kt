/*
 * Constraint block that pins an element to the parent's end edge, centered vertically.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.constraintlayout.compose.ConstrainScope

internal object RenunganTopBarMenuAnchor : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
