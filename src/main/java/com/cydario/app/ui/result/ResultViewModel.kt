/*
 * Turns the saved "wrongIds" string into the matching Word objects for display, and passes text to
 * German speech output.
 */
package com.cydario.app.ui.result

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.model.Word
import com.cydario.app.data.repo.WordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    wordRepository: WordRepository,
    val tts: GermanTts
) : ViewModel() {

    /**
     * This is Compose state, so readers recompose when loading sets it. It stays empty until then,
     * and for good if no id parses.
     */
    var wrongWords by mutableStateOf<List<Word>>(emptyList())
        private set

    init {
        // "wrongIds" is a comma-separated list of word ids; invalid entries are skipped.
        val ids = (savedStateHandle.get<String>("wrongIds") ?: "")
            .split(",").mapNotNull { it.toIntOrNull() }
        if (ids.isNotEmpty()) {
            viewModelScope.launch {
                // Indexes every word by id, then maps the ids in their saved order. Unknown ids
                // drop out and repeats stay, so ids 3,3,9 with no word 9 give two copies of word
                // 3.
                wrongWords = wordRepository.getWords().associateBy { it.id }
                    .let { byId -> ids.mapNotNull { byId[it] } }
            }
        }
    }

    fun speak(text: String) {
        tts.speak(text)
    }
}
