package com.cydario.app.ui.browse

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.cydario.app.data.model.Word
import com.cydario.app.ui.components.ArticleText

internal class WordHeadline(private val word: Word?) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        word?.let { ArticleText(it, MaterialTheme.typography.titleMedium) }
    }
}
