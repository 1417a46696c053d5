package com.cydario.app.ui.home

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.data.model.Nivel
import com.cydario.app.ui.AppViewModelProvider

@Composable
fun HomeScreen(
    onQuiz: () -> Unit,
    onBrowse: () -> Unit,
    onVocab: () -> Unit,
    onProgress: () -> Unit,
    model: HomeViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    val stats by model.stats.collectAsState()
    val word by model.wordOfDay.collectAsState()
    val s = stats ?: return
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("¡Hola, ${s.userName}!", style = MaterialTheme.typography.headlineSmall)
        Text("${s.totalXp} XP · Nivel ${s.level}")
        Text("Racha: ${s.streak} días")
        Text("Hoy: ${s.wordsOn(model.today)} / ${s.dailyGoal} palabras")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Nivel.entries.forEach { nv ->
                FilterChip(
                    selected = s.selectedNivel == nv.number,
                    onClick = { model.setNivel(nv.number) },
                    label = { Text(nv.label) },
                )
            }
        }
        val wide = Modifier.fillMaxWidth()
        word?.let { Card(wide) { HomeScreenCardContent(it, model).invoke(this) } }
        Button(onQuiz, wide) { Text("Empezar ronda") }
        OutlinedButton(onBrowse, wide) { Text("Explorar palabras") }
        OutlinedButton(onVocab, wide) { Text("Léxico por nivel") }
        OutlinedButton(onProgress, wide) { Text("Progreso y ajustes") }
    }
}
