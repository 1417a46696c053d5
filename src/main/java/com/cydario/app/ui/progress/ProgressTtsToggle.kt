package com.cydario.app.ui.progress

internal class ProgressTtsToggle(
    private val viewModel: ProgressViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.setTtsEnabled(enabled)
    }
}
