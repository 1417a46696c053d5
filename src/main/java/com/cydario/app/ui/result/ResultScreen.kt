/*
 * Shows the round's score and lists each entry of model.wrongWords with its Spanish and a speaker
 * button that plays the German through model.speak. The comma-separated wrongIds string goes
 * unchanged to onRetry. An empty string reaches QuizViewModel as no ids, which gives a fresh round
 * of the selected level.
 */
package com.cydario.app.ui.result

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.ui.AppViewModelProvider
import com.cydario.app.ui.components.*

@Composable
fun ResultScreen(
    score: Int,
    total: Int,
    wrongIds: String,
    onRetry: (ids: String) -> Unit,
    onHome: () -> Unit,
    model: ResultViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    // The column scrolls, so a long list of wrong words still leaves both buttons reachable.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Resultado: $score de $total", style = MaterialTheme.typography.headlineSmall)
        model.wrongWords.forEach { word ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    ArticleText(word, MaterialTheme.typography.titleMedium)
                    Text(word.spanish)
                }
                SpeakerButton(model.tts.available) { model.speak(word.german) }
            }
        }
        // With wrong words, "Otra ronda" replays those; otherwise it starts a new round.
        Button(
            { onRetry(wrongIds) }, Modifier.fillMaxWidth(),
            content = if (wrongIds.isEmpty()) ResultScreenLabels.newRoundLabel else ResultScreenLabels.retryWrongLabel,
        )
        OutlinedButton(onHome, Modifier.fillMaxWidth(), content = ResultScreenLabels.homeLabel)
    }
}
