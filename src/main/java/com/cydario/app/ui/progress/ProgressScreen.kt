package com.cydario.app.ui.progress

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.*
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.*
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydario.app.ui.AppViewModelProvider

private val dailyGoals = listOf(5, 10, 20)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgressScreen(
    onBack: () -> Unit,
    model: ProgressViewModel = viewModel(factory = AppViewModelProvider.Factory),
) {
    val ui = model.ui.collectAsState()
    val showTimePicker = remember { mutableStateOf(false) }
    val showResetDialog = remember { mutableStateOf(false) }
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) model.setReminderEnabled(true) }
    val exportLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { it?.let(model::export) }
    val importLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { it?.let(model::import) }
    val s = ui.value.stats
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Progreso") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver") } },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("${s.totalXp} XP · Nivel ${s.level}", style = MaterialTheme.typography.titleLarge)
            Text("Racha: ${s.streak} días · Mejor racha: ${s.longestStreak} días")
            Text("Sesiones: ${s.totalSessions} · Perfectas: ${s.perfectSessions}")
            Text("Palabras dominadas: ${ui.value.masteredWords}")
            ui.value.categories.forEach { c ->
                Text("${c.category.label}: ${(c.fraction * 100).toInt()} %")
                LinearProgressIndicator(progress = { c.fraction }, modifier = Modifier.fillMaxWidth())
            }
            ui.value.achievements.forEach { a ->
                Text(
                    "${if (a.unlocked) a.emoji else "🔒"} ${a.title}: ${a.description}",
                    Modifier.alpha(if (a.unlocked) 1f else 0.5f),
                )
            }
            model.message?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            val settings = ProgressSettingsContent(
                model, LocalContext.current, notificationPermissionLauncher, ui, showTimePicker,
                exportLauncher, importLauncher, showResetDialog,
            )
            Card { with(settings) { invoke() } }
        }
    }
    if (showTimePicker.value) {
        val state = rememberTimePickerState(s.reminderHour, s.reminderMinute, is24Hour = true)
        AlertDialog(
            onDismissRequest = { showTimePicker.value = false },
            confirmButton = {
                TextButton(onClick = {
                    model.setReminderTime(state.hour, state.minute)
                    showTimePicker.value = false
                }) { Text("Aceptar") }
            },
            text = { TimePicker(state) },
        )
    }
    if (showResetDialog.value) {
        AlertDialog(
            onDismissRequest = { showResetDialog.value = false },
            title = { Text("¿Reiniciar el progreso?") },
            text = { Text("Se borran el dominio, la XP, las rachas y las sesiones.") },
            confirmButton = {
                TextButton(onClick = {
                    model.reset()
                    showResetDialog.value = false
                }) { Text("Reiniciar") }
            },
            dismissButton = { TextButton(onClick = { showResetDialog.value = false }) { Text("Cancelar") } },
        )
    }
}

internal fun ProgressSegmentedContent(
    viewModel: ProgressViewModel,
    ui: State<ProgressUiState>,
): @Composable SingleChoiceSegmentedButtonRowScope.() -> Unit = {
    dailyGoals.forEachIndexed { i, goal ->
        SegmentedButton(
            selected = ui.value.stats.dailyGoal == goal,
            onClick = { viewModel.setDailyGoal(goal) },
            shape = SegmentedButtonDefaults.itemShape(i, dailyGoals.size),
        ) { Text("$goal") }
    }
}

@Composable
internal fun SettingSwitch(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onCheckedChange)) {
        Text(text, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** Turning the reminder on first asks for POST_NOTIFICATIONS on Android 13+, if not granted yet. */
internal fun toggleReminder(
    viewModel: ProgressViewModel,
    context: Context,
    notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    enabled: Boolean,
) {
    if (enabled && Build.VERSION.SDK_INT >= 33 &&
        context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        viewModel.setReminderEnabled(enabled)
    }
}

@Composable
internal fun ExportLabel() = Text("Exportar")

@Composable
internal fun ImportLabel() = Text("Importar")

@Composable
internal fun ResetLabel() = Text("Reiniciar progreso")
