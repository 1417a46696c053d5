package com.cydario.app.ui.result

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.ui.AppViewModelProvider
import com.cydario.app.ui.components.ArticleText
import com.cydario.app.ui.components.SpeakerButton

@Composable
fun ResultScreen(
    score: Int,
    total: Int,
    wrongIds: String,
    onRetry: (ids: String) -> Unit,
    onHome: () -> Unit,
    model: ResultViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Resultado: $score de $total", style = MaterialTheme.typography.headlineSmall)
        if (model.wrongWords.isNotEmpty()) Text("Para repasar:")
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
            onClick = { onRetry(wrongIds) },
            modifier = Modifier.fillMaxWidth(),
            content = if (wrongIds.isEmpty()) `ComposableSingletons$ResultScreenKt`.lambda_2
            else `ComposableSingletons$ResultScreenKt`.lambda_1,
        )
        OutlinedButton(
            onClick = onHome,
            modifier = Modifier.fillMaxWidth(),
            content = `ComposableSingletons$ResultScreenKt`.lambda_3,
        )
    }
}
