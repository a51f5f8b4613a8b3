package org.rennobex.renunganpsm.ui.components.faq

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.rennobex.renunganpsm.R

// Shared composable lambdas used by the FAQ top bar: the back icon and the title.
internal object ComposableSingletonsFAQTopBarKt {
  /**
   * Back icon is tinted white, and "Back" is the label screen readers announce for it.
   */
  internal val backIcon: @Composable () -> Unit = @Composable {
    Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.back),
        contentDescription = "Back", tint = Color.White)
  }

  /**
   * Title slot with a BoxScope receiver, so it must be placed inside a Box-based layout; text is
   * white.
   */
  internal val title: @Composable BoxScope.() -> Unit = @Composable {
    Text(text = "Pertanyaan Umum -- FAQ", color = Color.White)
  }
}
