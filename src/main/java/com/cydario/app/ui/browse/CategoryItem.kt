/*
 * Renders the category at an index as a filter chip, selected when it equals the UI state's
 * category.
 */
package com.cydario.app.ui.browse

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cydario.app.data.model.Category

internal class CategoryItem(
    private val items: List<Category?>,
    private val viewModel: BrowseViewModel,
    private val uiState: State<BrowseUiState>
) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val category = items[index]
    val selected = uiState.value.category == category
    // Keyed remember reuses the click handler across recompositions until the view model, state
    // holder or category changes.
    val onClick =
      remember(viewModel, uiState, category) { CategoryClick(viewModel, category, uiState) }
    FilterChip(
      selected = selected,
      onClick = onClick,
      label = CategoryLabel(category),
    )
  }
}
