package com.cydario.app.ui.browse

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.data.model.*
import com.cydario.app.ui.AppViewModelProvider
import com.cydario.app.ui.components.*

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowseScreen(
    onBack: () -> Unit,
    model: BrowseViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    val uiState = model.ui.collectAsState()
    val selected = remember { mutableStateOf<Word?>(null) }
    val categories: List<Category?> = listOf(null) + Category.entries
    val words: List<Word?> = uiState.value.words
    val categoryItem = CategoryItem(categories, model, uiState)
    val wordItem = WordItem(words, selected, model, uiState)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Explorar palabras") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding)) {
            OutlinedTextField(
                value = uiState.value.query,
                onValueChange = model::setQuery,
                label = { Text("Buscar") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
            LazyRow(
                contentPadding = PaddingValues(16.dp, 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(categories.size, null, CategoryContentType(NullContentType, categories)) {
                    with(categoryItem) { invoke(it) }
                }
            }
            LazyColumn {
                items(words.size, WordKey({ it!!.id }, words), WordContentType(NullContentType, words)) {
                    with(wordItem) { invoke(it) }
                }
            }
        }
    }
    val word = selected.value ?: return
    AlertDialog(
        onDismissRequest = { selected.value = null },
        confirmButton = { TextButton(onClick = { selected.value = null }) { Text("Cerrar") } },
        title = { ArticleText(word, MaterialTheme.typography.headlineSmall) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(word.spanish, style = MaterialTheme.typography.titleMedium)
                Text(word.exampleDe)
                Text(word.exampleEs)
            }
        },
    )
}

/** Chip label; the null category stands for all of them. */
internal fun CategoryLabel(category: Category?): @Composable () -> Unit = { Text(category?.label ?: "Todas") }

internal fun WordHeadline(word: Word?): @Composable () -> Unit = {
    word?.let { ArticleText(it, MaterialTheme.typography.titleMedium) }
}

internal fun WordSupporting(word: Word?): @Composable () -> Unit = { Text(word?.spanish.orEmpty()) }

internal fun WordTrailing(word: Word?, viewModel: BrowseViewModel, uiState: State<BrowseUiState>): @Composable () -> Unit = {
    if (word != null) Row(verticalAlignment = Alignment.CenterVertically) {
        Text("${uiState.value.mastery[word.id] ?: 0}/5", style = MaterialTheme.typography.labelLarge)
        SpeakerButton(viewModel.tts.available) { viewModel.speak(word.german) }
    }
}
