/*
 * Shows a tabbed vocabulary screen with one tab per Nivel entry, a header row with column titles
 * and a word count, and a scrolling list of German–Spanish word pairs for the chosen level. The
 * chosen tab index is local state. It picks a Nivel by position, and that level's number looks up
 * its words in the view model's wordsByNivel map. Tapping a tab changes the index, which
 * recomposes the header count and the list with the new level's words. Back navigation is left to
 * the caller through onBack.
 */
package com.cydario.app.ui.vocab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.data.model.Nivel
import com.cydario.app.ui.AppViewModelProvider

/** Lists the words of the selected level, German and Spanish side by side. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VocabListsScreen(
    onBack: () -> Unit,
    model: VocabViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    // Starts on the first level. Because it is held with remember, the choice lasts only while
    // this composable stays in the composition.
    var selectedTab by remember { mutableIntStateOf(0) }
    // The tab index and the enum position always agree, because the TabRow below is built from the
    // same Nivel.entries in the same order.
    val nivel = Nivel.entries[selectedTab]
    // The lookup key is nivel.number, not the enum itself. A level missing from the map shows an
    // empty list and "0 palabras" instead of failing.
    val words = model.wordsByNivel[nivel.number] ?: emptyList()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Léxico por nivel") },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") },
                    )
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TabRow(selectedTabIndex = selectedTab) {
                // Adds one tab per entry in declaration order, labelled with its label, and each
                // click stores its own index.
                Nivel.entries.forEachIndexed { i, nv ->
                    Tab(
                        selected = selectedTab == i,
                        onClick = { selectedTab = i },
                        text = { Text(nv.label) },
                    )
                }
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each header label takes weight 1f, so the two share equally whatever width the
                // count text leaves.
                Text("Alemán", Modifier.weight(1f), fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary)
                Text("Español", Modifier.weight(1f), fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary)
                // Counts the current level's list; for example, 12 words shows "12 palabras".
                Text(
                    "${words.size} palabras",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            HorizontalDivider()

            LazyColumn(Modifier.fillMaxSize()) {
                // Keys items by id, which must be unique within one level's list, because a
                // LazyColumn rejects duplicate keys.
                items(words, key = { it.id }) { item ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                    ) {
                        // Both cells take weight 1f, so each row splits its full width evenly
                        // between German and Spanish.
                        Text(item.deu, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                        Text(item.esp, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
                    }
                    // Draws a divider after every row, including the last.
                    HorizontalDivider()
                }
            }
        }
    }
}
