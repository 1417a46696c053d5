/*
 * Immutable snapshot the browse screen renders; defaults mean no words, level 1.
 */
package com.cydario.app.ui.browse

import com.cydario.app.data.model.Category
import com.cydario.app.data.model.Word

data class BrowseUiState(
    val words: List<Word> = emptyList(),
    val mastery: Map<Int, Int> = emptyMap(),
    val query: String = "",
    val category: Category? = null,
    val nivel: Int = 1
)
