package com.cydario.app.ui.browse

import androidx.compose.runtime.MutableState
import com.cydario.app.data.model.Word

internal class WordClick(
    private val word: Word?,
    private val selected: MutableState<Word?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = word
    }
}
