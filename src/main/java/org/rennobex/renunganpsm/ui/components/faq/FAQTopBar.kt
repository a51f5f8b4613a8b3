/*
 * Builds the FAQ screen's top bar by filling BaseTopBar's navigation, title and actions slots. It
 * holds no state: the caller owns isAllExpanded and receives taps through onBack and onToggleAll.
 */
package org.rennobex.renunganpsm.ui.components.faq

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import org.rennobex.renunganpsm.R
import org.rennobex.renunganpsm.ui.components.common.BaseTopBar

@Composable
fun FAQTopBar(
    isAllExpanded: Boolean,
    onToggleAll: () -> Unit,
    onBack: () -> Unit
) {
    BaseTopBar(
        navigationIcon = {
            IconButton(onBack) {
                Icon(
                    painter = painterResource(id = R.drawable.cross),
                    contentDescription = "Close",
                    tint = Color.White
                )
            }
        },
        title = {
            Text("FAQ")
        },
        actions = {
            IconButton(onClick = onToggleAll) {
                // Icon and content description both follow isAllExpanded: true gives collapse_all
                // with "Collapse All", false gives expand_all with "Expand All". The caller must
                // update the flag after onToggleAll, or the icon won't change.
                Icon(
                    painter = painterResource(
                        id = if (isAllExpanded) R.drawable.collapse_all
                        else R.drawable.expand_all
                    ),
                    contentDescription = if (isAllExpanded) "Collapse All"
                    else "Expand All",
                    tint = Color.White
                )
            }
        }
    )
}
