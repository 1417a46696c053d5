/*
 * Loads all words once on creation and groups them by nivel into VocabRow entries of id, German
 * and Spanish; wordsByNivel is an empty map until loading finishes.
 */
package com.cydario.app.ui.vocab

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.repo.WordRepository
import kotlinx.coroutines.launch

data class VocabRow(val id: Int, val deu: String, val esp: String)

class VocabViewModel(words: WordRepository, val tts: GermanTts) : ViewModel() {
    var wordsByNivel by mutableStateOf<Map<Int, List<VocabRow>>>(emptyMap())
        private set

    init {
        viewModelScope.launch {
            wordsByNivel = words.getWords().groupBy({ it.nivel }) { VocabRow(it.id, it.german, it.spanish) }
        }
    }
}
