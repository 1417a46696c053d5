package com.cydario.app.ui.browse

import androidx.compose.runtime.State
import com.cydario.app.data.model.Category

/** Selects [category]; tapping the selected chip again goes back to all categories. */
internal class CategoryClick(
    private val viewModel: BrowseViewModel,
    private val category: Category?,
    private val uiState: State<BrowseUiState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setCategory(if (uiState.value.category == category) null else category)
    }
}
