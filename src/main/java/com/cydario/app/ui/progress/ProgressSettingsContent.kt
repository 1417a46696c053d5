/*
 * Builds the settings panel of the progress screen as one padded column with these sections: words
 * per day, pronunciation and vibration switches, a daily reminder with its time, backup export and
 * import, and reset. The class keeps no state of its own. It reads the current ProgressUiState
 * through the injected State and writes only to the two MutableState flags, the view model helpers
 * and the activity result launchers. Pickers, dialogs and file results triggered from here are
 * therefore shown and handled by whoever owns those holders and launchers.
 */
package com.cydario.app.ui.progress

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.util.Locale

/**
 * Every dependency is injected, so the caller must create the launchers and state holders before
 * invoking this content, and must react to their changes itself.
 */
internal class ProgressSettingsContent(
    private val viewModel: ProgressViewModel,
    private val context: Context,
    private val notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val ui: State<ProgressUiState>,
    private val showTimePicker: MutableState<Boolean>,
    private val exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val showResetDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Ajustes", style = MaterialTheme.typography.titleMedium)

            Text("Palabras por día", style = MaterialTheme.typography.bodyMedium)
            // Choosing the words per day is delegated entirely to ProgressSegmentedContent, which
            // gets the same view model and UI state.
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.fillMaxWidth(),
                content = ProgressSegmentedContent(
                    viewModel = viewModel,
                    ui = ui,
                ),
            )

            HorizontalDivider()

            SettingSwitch(
                text = "Pronunciación (voz alemana)",
                checked = ui.value.stats.ttsEnabled,
                onCheckedChange = ProgressTtsToggle(viewModel),
            )
            SettingSwitch(
                text = "Vibración",
                checked = ui.value.stats.hapticsEnabled,
                onCheckedChange = ProgressHapticsToggle(viewModel),
            )

            HorizontalDivider()

            SettingSwitch(
                text = "Recordatorio diario",
                checked = ui.value.stats.reminderEnabled,
                onCheckedChange = { enabled ->
                    toggleReminder(
                        viewModel = viewModel,
                        context = context,
                        notificationPermissionLauncher = notificationPermissionLauncher,
                        enabled = enabled,
                    )
                },
            )
            // The time row exists only while the reminder is on. Tapping it just sets
            // showTimePicker, and the picker itself is rendered elsewhere.
            if (ui.value.stats.reminderEnabled) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showTimePicker.value = true },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("Hora del recordatorio", style = MaterialTheme.typography.bodyMedium)
                    Text(
                        String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            ui.value.stats.reminderHour,
                            ui.value.stats.reminderMinute,
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }

            HorizontalDivider()

            Text(
                "Copia de seguridad",
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = { exportLauncher.launch("cydario-progreso-${LocalDate.now()}.json") },
                    modifier = Modifier.weight(1f),
                ) {
                    ExportLabel()
                }
                OutlinedButton(
                    onClick = { importLauncher.launch(arrayOf("*/*")) },
                    modifier = Modifier.weight(1f),
                ) {
                    ImportLabel()
                }
            }

            HorizontalDivider()

            OutlinedButton(
                onClick = { showResetDialog.value = true },
                modifier = Modifier.fillMaxWidth(),
            ) {
                ResetLabel()
            }
        }
    }
}
