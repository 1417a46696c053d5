package com.cydario.app.ui.quiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Keeps the QuizUiState it was built with, so a changed state needs a new instance.
 */
internal class FeedbackPanelButtonLabel(
    private val ui: QuizUiState
) {
    // Label of the feedback button; the last question leads to the result screen.
    @Composable
    fun invoke(buttonScope: RowScope) {
        Text(if (ui.isLast()) "Ver resultado" else "Continuar")
    }
}
