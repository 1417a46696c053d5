package com.cydario.app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.*
import com.cydario.app.data.model.Word

/** Colour of each article by gender: der blue, die red, das green. */
private val articleColors = mapOf(
    "der" to Color(0xFF1565C0),
    "die" to Color(0xFFC62828),
    "das" to Color(0xFF2E7D32),
)

@Composable
fun ArticleText(word: Word, style: TextStyle) {
    val article = word.german.substringBefore(' ')
    val color = articleColors[article]
    Text(
        buildAnnotatedString {
            if (color != null) withStyle(SpanStyle(color = color)) { append(article) }
            append(if (color == null) word.german else word.german.removePrefix(article))
        },
        style = style,
    )
}
