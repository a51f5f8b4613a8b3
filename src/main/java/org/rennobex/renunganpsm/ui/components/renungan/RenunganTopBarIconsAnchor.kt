/*
 * Constraint block that places an element between two references, from the end of nextIcon to the
 * start of menuIcon, and centers it vertically in the parent.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RenunganTopBarIconsAnchor(
    private val nextIcon: ConstrainedLayoutReference,
    private val menuIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(nextIcon.end)
        scope.end.linkTo(menuIcon.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
