/*
 * Holds two prebuilt composable lambdas that draw white left and right chevron icons labelled
 * "Previous" and "Next", shared as single instances.
 */
package org.rennobex.renunganpsm.ui.components.renungan

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import org.rennobex.renunganpsm.R

object ComposableSingletonsRenunganTopBarKt {
    @JvmField
    val previousIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_left),
            contentDescription = "Previous",
            tint = Color.White,
        )
    }

    @JvmField
    val nextIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.chevron_right),
            contentDescription = "Next",
            tint = Color.White,
        )
    }
}
