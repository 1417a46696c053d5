package com.cydario.app.data.repo

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a backup that lacks any key still decodes, taking that field's
 * default.
 */
@Serializable
data class StatsBackup(
    val totalXp: Int = 0,
    val streak: Int = 0,
    val longestStreak: Int = 0,
    val lastActiveDay: Long = 0L,
    val dailyGoal: Int = 10,
    val wordsToday: Int = 0,
    val wordsDay: Long = -1L,
    val selectedNivel: Int = 1,
    /** Días en los que hubo actividad. */
    val activeDays: List<Long> = emptyList(),
    val userName: String = "",
    /** Sesiones completadas y cuántas de ellas perfectas. */
    val totalSessions: Int = 0,
    val perfectSessions: Int = 0,
)
