package com.cydario.app.ui.progress

import android.net.Uri
import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.cydario.app.core.reminder.ReminderScheduler
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.backup.BackupRepository
import com.cydario.app.data.local.ProgressDao
import com.cydario.app.data.model.Category
import com.cydario.app.data.repo.*
import com.cydario.app.domain.Achievement
import com.cydario.app.domain.Achievements
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

data class ProgressUiState(
    val stats: UserStats = UserStats(),
    val masteredWords: Int = 0,
    val categories: List<CategoryMastery> = emptyList(),
    val achievements: List<Achievement> = emptyList(),
)

class ProgressViewModel(
    wordRepository: WordRepository,
    private val progressDao: ProgressDao,
    private val statsRepository: StatsRepository,
    private val reminderScheduler: ReminderScheduler,
    val tts: GermanTts,
    private val backupRepository: BackupRepository,
) : ViewModel() {

    var message by mutableStateOf<String?>(null)

    val ui: StateFlow<ProgressUiState> = combine(
        flow { emit(wordRepository.getWords()) }, progressDao.observeAll(), statsRepository.getStats(),
    ) { words, progress, stats ->
        val mastery = progress.associate { it.wordId to it.mastery }
        val mastered = progress.count { it.mastery >= 5 }
        ProgressUiState(
            stats = stats,
            masteredWords = mastered,
            // A category's share of the mastery its words can reach (5 each).
            categories = Category.entries.map { c ->
                val ids = words.filter { it.category == c }.map { it.id }
                CategoryMastery(c, ids.sumOf { mastery[it] ?: 0 } / (5f * ids.size.coerceAtLeast(1)))
            },
            achievements = Achievements.of(
                stats.totalSessions, stats.perfectSessions, stats.longestStreak, mastered, stats.level,
            ),
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ProgressUiState())

    fun setDailyGoal(value: Int) = viewModelScope.launch { statsRepository.setDailyGoal(value) }
    fun setTtsEnabled(value: Boolean) = viewModelScope.launch { statsRepository.setTtsEnabled(value) }
    fun setHapticsEnabled(value: Boolean) = viewModelScope.launch { statsRepository.setHapticsEnabled(value) }

    fun setReminderEnabled(value: Boolean) = viewModelScope.launch {
        statsRepository.setReminderEnabled(value)
        val stats = statsRepository.getStats().first()
        if (value) reminderScheduler.schedule(stats.reminderHour, stats.reminderMinute)
        else reminderScheduler.cancel()
    }

    fun setReminderTime(hour: Int, minute: Int) = viewModelScope.launch {
        statsRepository.setReminderTime(hour, minute)
        if (statsRepository.getStats().first().reminderEnabled) reminderScheduler.schedule(hour, minute)
    }

    fun export(uri: Uri) = viewModelScope.launch {
        message = backupRepository.exportTo(uri)
            .fold({ "Copia guardada: $it palabras" }, { "Error al exportar: ${it.message}" })
    }

    fun import(uri: Uri) = viewModelScope.launch {
        message = backupRepository.importFrom(uri)
            .fold({ "Copia restaurada: $it palabras" }, { "Error al importar: ${it.message}" })
    }

    fun reset() = viewModelScope.launch {
        progressDao.clearAll()
        statsRepository.resetProgress()
    }
}
