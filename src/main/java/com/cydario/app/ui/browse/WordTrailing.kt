package com.cydario.app.ui.browse

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.cydario.app.data.model.Word
import com.cydario.app.ui.components.SpeakerButton

internal class WordTrailing(
    private val word: Word?,
    private val viewModel: BrowseViewModel,
    private val uiState: State<BrowseUiState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val word = word ?: return
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${uiState.value.mastery[word.id] ?: 0}/5", style = MaterialTheme.typography.labelLarge)
            SpeakerButton(viewModel.tts.available) { viewModel.speak(word.german) }
        }
    }
}
