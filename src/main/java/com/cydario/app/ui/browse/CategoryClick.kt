package com.cydario.app.ui.browse

import androidx.compose.runtime.State
import com.cydario.app.data.model.Category

/** Tapping the selected chip again shows all categories. */
internal class CategoryClick(
    private val viewModel: BrowseViewModel,
    private val category: Category?,
    private val uiState: State<BrowseUiState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setCategory(if (uiState.value.category == category) null else category)
    }
}
