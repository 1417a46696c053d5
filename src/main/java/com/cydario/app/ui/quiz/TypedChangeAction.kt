package com.cydario.app.ui.quiz

/**
 * Forwards the typed text p0 unchanged to QuizViewModel.onTypedChange.
 */
internal class TypedChangeAction(
    private val viewModel: QuizViewModel
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        viewModel.onTypedChange(p0)
    }
}
