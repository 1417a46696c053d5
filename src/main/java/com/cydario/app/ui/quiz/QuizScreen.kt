package com.cydario.app.ui.quiz

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.domain.*
import com.cydario.app.ui.AppViewModelProvider
import com.cydario.app.ui.components.SpeakerButton

private val feedback = mapOf(
    AnswerResult.CORRECT to ("¡Correcto!" to Color(0xFFC8E6C9)),
    AnswerResult.PARTIAL to ("Casi: revisa acentos y artículo" to Color(0xFFFFF3C4)),
    AnswerResult.WRONG to ("Incorrecto" to Color(0xFFFFCDD2)),
)

/** [onFinish] gets the score, the question count and the wrong ids. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuizScreen(
    onExit: () -> Unit,
    onFinish: (score: Int, total: Int, wrongIds: String) -> Unit,
    model: QuizViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    val ui = model.ui
    val haptics = LocalHapticFeedback.current
    LaunchedEffect(ui.result) {
        if (ui.result == AnswerResult.WRONG && ui.hapticsEnabled) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
    }
    LaunchedEffect(ui.finished) {
        if (ui.finished) {
            onFinish(ui.results.count { it == AnswerResult.CORRECT }, ui.questions.size, ui.wrongIds.joinToString(","))
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Pregunta ${ui.index + 1} de ${ui.questions.size}") },
                navigationIcon = { ExitButtonContent(onExit).invoke() },
            )
        },
    ) { padding ->
        val q = ui.current ?: return@Scaffold
        Column(
            Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(if (q.direction == Direction.DE_TO_ES) "Traduce al español" else "Traduce al alemán")
            Text(q.prompt, style = MaterialTheme.typography.headlineMedium)
            if (q.options != null) {
                val onChoice = if (q.direction == Direction.DE_TO_ES) AnswerChoiceAction(model) else AnswerChoiceSecondAction(model)
                q.options.forEachIndexed { i, option ->
                    OutlinedButton(onClick = { onChoice(i) }, enabled = ui.result == null, modifier = Modifier.fillMaxWidth()) {
                        Text(option)
                    }
                }
            } else {
                OutlinedTextField(
                    value = ui.typed,
                    onValueChange = TypedChangeAction(model),
                    enabled = ui.result == null,
                    label = { Text("Tu respuesta") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                ui.hint?.let { Text("Pista: $it") }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = RevealHintAction(model), enabled = ui.result == null) { Text("Pista") }
                    Button(onClick = SubmitTypedAction(model), enabled = ui.result == null) { Text("Comprobar") }
                }
            }
            val (title, color) = feedback[ui.result] ?: return@Column
            Card(colors = CardDefaults.cardColors(color, Color.Black)) {
                Column(Modifier.padding(16.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Respuesta: ${q.answer}", Modifier.weight(1f))
                        SpeakerButton(model.tts.available) { model.tts.speak(q.word.german) }
                    }
                    Button(onClick = FeedbackPanelNextAction(model)) { FeedbackPanelButtonLabel(ui).invoke(this) }
                }
            }
        }
    }
}
