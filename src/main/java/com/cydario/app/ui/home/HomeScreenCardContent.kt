/*
 * Draws the body of the home screen's word-of-the-day card. It shows a label, then the German word
 * with a speaker control, then its Spanish meaning, then a German example paired with its Spanish
 * translation. The word and view model are fixed at construction, and invoke renders them inside a
 * composition.
 */
package com.cydario.app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cydario.app.data.model.Word
import com.cydario.app.ui.components.ArticleText
import com.cydario.app.ui.components.SpeakerButton

/** Content of the "word of the day" card on the home screen. */
class HomeScreenCardContent(
    private val word: Word,
    private val viewModel: HomeViewModel,
) {
    @Composable
    fun invoke(cardScope: ColumnScope) {
        // Every child gets 16dp of outer padding and a 4dp gap from the next child.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                "Palabra del d\u00eda",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                ArticleText(word, MaterialTheme.typography.headlineSmall)
                // The view model's tts availability goes to the button, and a tap speaks only
                // word.german.
                SpeakerButton(viewModel.tts.available, { viewModel.speak(word.german) })
            }
            Text(
                word.spanish,
                style = MaterialTheme.typography.titleMedium,
            )
            // This stacks with the column's two 4dp gaps, leaving 12dp above the example.
            Spacer(Modifier.height(4.dp))
            // For example, German "Guten Tag" and Spanish "Buenos días" give “Guten Tag” — Buenos
            // días.
            val text = "\u201c" + word.exampleDe + "\u201d \u2014 " + word.exampleEs
            Text(
                text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
