/*
 * Keeps the user's stats and settings as one JSON string under a single key in a Preferences
 * DataStore. getStats decodes that string into UserStats. Every write goes through update, which
 * decodes, applies a change and re-encodes inside one edit. A backup is the StatsBackup subset of
 * those fields, and restore and resetProgress merge such a subset over the stored object with
 * overlay.
 */
package com.cydario.app.data.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

private val Context.statsStore: DataStore<Preferences> by preferencesDataStore(name = "stats")

/** All stats, as one JSON object. */
private val STATS = stringPreferencesKey("stats")
/**
 * encodeDefaults writes every field, so overlay's merge also overwrites fields whose backup value
 * is the default; ignoreUnknownKeys lets extra keys be dropped on decode.
 */
private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

/** [stats] with the fields of [backup] taken over. */
private fun overlay(stats: UserStats, backup: StatsBackup): UserStats = json.decodeFromJsonElement(
    JsonObject(json.encodeToJsonElement(stats).jsonObject + json.encodeToJsonElement(backup).jsonObject),
)

class StatsRepository(private val context: Context) {

    // An empty store decodes from an empty JSON object, so every field takes its default.
    fun getStats(): Flow<UserStats> =
        context.statsStore.data.map { json.decodeFromString(it[STATS] ?: "{}") }

    private suspend fun update(change: (UserStats) -> UserStats) {
        context.statsStore.edit {
            // Decoding and re-encoding inside one edit keeps concurrent setters from losing each
            // other's changes.
            it[STATS] = json.encodeToString(change(json.decodeFromString(it[STATS] ?: "{}")))
        }
    }

    // The round trip through JSON keeps only the fields StatsBackup declares; settings such as
    // ttsEnabled are dropped.
    suspend fun backup(): StatsBackup = json.decodeFromString(json.encodeToString(getStats().first()))

    suspend fun restore(backup: StatsBackup) = update { overlay(it, backup) }

    suspend fun setUserName(value: String) = update { it.copy(userName = value) }
    suspend fun setSelectedNivel(value: Int) = update { it.copy(selectedNivel = value) }
    suspend fun setDailyGoal(value: Int) = update { it.copy(dailyGoal = value) }
    suspend fun setTtsEnabled(value: Boolean) = update { it.copy(ttsEnabled = value) }
    suspend fun setHapticsEnabled(value: Boolean) = update { it.copy(hapticsEnabled = value) }
    suspend fun setReminderEnabled(value: Boolean) = update { it.copy(reminderEnabled = value) }
    suspend fun setReminderTime(hour: Int, minute: Int) =
        update { it.copy(reminderHour = hour, reminderMinute = minute) }

    suspend fun recordWord(day: Long) = update { it.copy(wordsToday = it.wordsOn(day) + 1, wordsDay = day) }

    /** A round ended on [day]; the streak grows on the next day and restarts at 1 after a gap. */
    suspend fun recordSession(xp: Int, perfect: Boolean, day: Long) = update {
        // With lastActiveDay 9 and streak 3: day 10 gives 4, day 9 keeps 3, and day 12 gives 1.
        val streak = when (it.lastActiveDay) {
            day -> maxOf(it.streak, 1)
            day - 1 -> it.streak + 1
            else -> 1
        }
        // distinct keeps several sessions on one day to a single activeDays entry.
        it.copy(
            totalXp = it.totalXp + xp,
            streak = streak,
            longestStreak = maxOf(it.longestStreak, streak),
            lastActiveDay = day,
            activeDays = (it.activeDays + day).distinct(),
            totalSessions = it.totalSessions + 1,
            perfectSessions = it.perfectSessions + if (perfect) 1 else 0,
        )
    }

    /** Clears the statistics; the name, level and settings stay. */
    suspend fun resetProgress() = update {
        // The default backup zeroes totals and streaks, empties activeDays and sets wordsDay to
        // -1, while the three copied fields keep their values.
        overlay(it, StatsBackup(dailyGoal = it.dailyGoal, selectedNivel = it.selectedNivel, userName = it.userName))
    }
}
