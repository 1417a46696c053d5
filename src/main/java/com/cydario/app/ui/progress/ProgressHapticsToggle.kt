package com.cydario.app.ui.progress

internal class ProgressHapticsToggle(
    private val viewModel: ProgressViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        viewModel.setHapticsEnabled(enabled)
    }
}
