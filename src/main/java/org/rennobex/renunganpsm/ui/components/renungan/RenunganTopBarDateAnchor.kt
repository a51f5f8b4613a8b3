/*
 * Constraint block that places an element so it starts at the date text's end edge and is centered
 * vertically in the parent.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RenunganTopBarDateAnchor(
    private val dateText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(dateText.end)
        scope.centerVerticallyTo(scope.parent)
    }
}
