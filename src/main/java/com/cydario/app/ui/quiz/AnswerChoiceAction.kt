/*
 * Adapts QuizViewModel.answerChoice into a one-argument function object, passing the Int through
 * unchanged.
 */
package com.cydario.app.ui.quiz

internal class AnswerChoiceAction(
    private val viewModel: QuizViewModel
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        viewModel.answerChoice(i)
    }
}
