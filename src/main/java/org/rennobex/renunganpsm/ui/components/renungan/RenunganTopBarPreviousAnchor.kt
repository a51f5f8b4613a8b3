/*
 * Constraint block that pins an element to the parent's start edge, centered vertically.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.constraintlayout.compose.ConstrainScope

internal object RenunganTopBarPreviousAnchor : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
