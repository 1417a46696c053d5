/*
 * Calls QuizViewModel.revealHint each time this no-argument function object is invoked.
 */
package com.cydario.app.ui.quiz

internal class RevealHintAction(
    private val viewModel: QuizViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.revealHint()
    }
}
