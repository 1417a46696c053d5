package com.cydario.app.ui.browse

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cydario.app.data.model.Word

internal class WordSupporting(private val word: Word?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(word?.spanish.orEmpty())
    }
}
