/*
 * A no-argument function object that calls QuizViewModel.next on each invocation.
 */
package com.cydario.app.ui.quiz

internal class FeedbackPanelNextAction(
    private val viewModel: QuizViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.next()
    }
}
