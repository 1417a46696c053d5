package com.cydario.app.ui.quiz

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ExitButtonContent(
    private val onExit: () -> Unit
) {
    // Navigation icon of the quiz top bar that leaves the quiz.
    @Composable
    fun invoke() {
        // Clicks call onExit directly; this class does not touch QuizViewModel or any quiz state.
        IconButton(onClick = onExit) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
