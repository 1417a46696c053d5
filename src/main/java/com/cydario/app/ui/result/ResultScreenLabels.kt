/*
 * Holds the result screen's button contents as RowScope lambdas passed as Button content; the
 * retry and new-round labels both render "Otra ronda".
 */
package com.cydario.app.ui.result

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * These label lambdas capture nothing, so one shared instance each is reused on every
 * recomposition.
 */
object ResultScreenLabels {
  internal val retryWrongLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "Otra ronda",
    )
  }

  internal val newRoundLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "Otra ronda",
    )
  }

  internal val homeLabel: @Composable RowScope.() -> Unit = {
    Text(
      text = "Volver al inicio",
    )
  }
}
