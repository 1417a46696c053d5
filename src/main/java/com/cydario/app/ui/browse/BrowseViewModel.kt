/*
 * Merges the word list, stored progress, the search text, the chosen category and the user's stats
 * into one StateFlow for the browse screen. setQuery and setCategory update the filter flows, and
 * each change re-runs the combine to produce a new BrowseUiState.
 */
package com.cydario.app.ui.browse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.local.ProgressDao
import com.cydario.app.data.model.Category
import com.cydario.app.data.model.Word
import com.cydario.app.data.repo.StatsRepository
import com.cydario.app.data.repo.WordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** The vocabulary browser: searchable list of the selected level's words with mastery. */
class BrowseViewModel(
    wordRepository: WordRepository,
    progressDao: ProgressDao,
    statsRepository: StatsRepository,  // word list filtered to selected level.
    val tts: GermanTts
) : ViewModel() {

    /**
     * A cold flow, so getWords runs again on each new collection, for example after the
     * five-second sharing window lapses and the screen subscribes again.
     */
    private val words: Flow<List<Word>> = flow { emit(wordRepository.getWords()) }
    private val query = MutableStateFlow("")
    private val category = MutableStateFlow<Category?>(null)

    /**
     * combine emits only once all five sources have produced a value, so collectors see the
     * default state until then.
     */
    val ui: StateFlow<BrowseUiState> = combine(
        words, progressDao.observeAll(), query, category, statsRepository.getStats()
    ) { all, entities, q, cat, stats ->
        val nivelFiltered = all.filter { it.nivel == stats.selectedNivel }  // only selected level
        val filtered = nivelFiltered
            .filter { cat == null || it.category == cat }
            .filter {
                // A blank query such as "  " keeps every word, while "haus" keeps a word whose
                // german is "Haus".
                q.isBlank() ||
                    it.german.contains(q, ignoreCase = true) ||
                    it.spanish.contains(q, ignoreCase = true)
            }
        BrowseUiState(
            words = filtered,
            mastery = entities.associate { it.wordId to it.mastery },
            query = q,
            category = cat,
            nivel = stats.selectedNivel
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BrowseUiState())

    fun setQuery(value: String) { query.value = value }

    fun setCategory(value: Category?) { category.value = value }

    fun speak(text: String) = tts.speak(text)
}
