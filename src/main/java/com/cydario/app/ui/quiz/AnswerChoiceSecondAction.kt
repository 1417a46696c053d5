/*
 * Like AnswerChoiceAction, passes each Int straight to QuizViewModel.answerChoice as a function
 * object.
 */
package com.cydario.app.ui.quiz

internal class AnswerChoiceSecondAction(
    private val viewModel: QuizViewModel
) : Function1<Int, Unit> {
    override fun invoke(i: Int) {
        viewModel.answerChoice(i)
    }
}
