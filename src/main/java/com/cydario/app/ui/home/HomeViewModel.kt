package com.cydario.app.ui.home

import androidx.lifecycle.*
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.model.Word
import com.cydario.app.data.repo.*
import java.time.LocalDate
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class HomeViewModel(
    private val statsRepository: StatsRepository,
    wordRepository: WordRepository,
    val tts: GermanTts,
) : ViewModel() {
    val today: Long = LocalDate.now().toEpochDay()

    val stats: StateFlow<UserStats?> = statsRepository.getStats()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** A different word of the selected level each day. */
    val wordOfDay: StateFlow<Word?> = combine(flow { emit(wordRepository.getWords()) }, stats) { all, s ->
        all.filter { it.nivel == (s ?: UserStats()).selectedNivel }
            .let { it.getOrNull((today % it.size.coerceAtLeast(1)).toInt()) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun setNivel(number: Int) {
        viewModelScope.launch { statsRepository.setSelectedNivel(number) }
    }

    fun speak(text: String) = tts.speak(text)
}
