/*
 * Renders the word at an index as a clickable list row, with headline, supporting and trailing
 * parts built from that word, followed by a divider.
 */
package com.cydario.app.ui.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cydario.app.data.model.Word

internal class WordItem(
  private val items: List<Word?>,
  private val selected: MutableState<Word?>,
  private val viewModel: BrowseViewModel,
  private val uiState: State<BrowseUiState>
) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val word = items[index]
    // Remembered per word so recompositions reuse the handler; the selected holder is captured
    // when it is first created.
    val onClick = remember(word) { WordClick(word, selected) }
    ListItem(
      headlineContent = WordHeadline(word),
      modifier = Modifier.clickable(onClick = onClick),
      supportingContent = WordSupporting(word),
      trailingContent = WordTrailing(word, viewModel, uiState),
    )
    // A divider follows every row, including the last.
    HorizontalDivider()
  }
}
