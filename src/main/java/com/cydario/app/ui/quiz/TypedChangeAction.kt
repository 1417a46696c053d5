package com.cydario.app.ui.quiz

/**
 * Forwards the typed text unchanged to QuizViewModel.onTypedChange.
 */
internal class TypedChangeAction(
    private val viewModel: QuizViewModel
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.onTypedChange(text)
    }
}
