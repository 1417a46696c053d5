/*
 * Turns QuizViewModel.submitTyped into a no-argument callback, invoking it once per call.
 */
package com.cydario.app.ui.quiz

internal class SubmitTypedAction(
    private val viewModel: QuizViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.submitTyped()
    }
}
