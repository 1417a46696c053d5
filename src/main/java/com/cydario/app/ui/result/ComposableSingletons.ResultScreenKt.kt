package com.cydario.app.ui.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * These label lambdas capture nothing, so one shared instance each is reused on every
 * recomposition.
 */
object `ComposableSingletons$ResultScreenKt` {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Otra ronda",
    )
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = "Otra ronda",
    )
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(
      text = "Volver al inicio",
    )
  }
}
