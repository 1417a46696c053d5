package com.cydario.app.data.repo

import kotlinx.serialization.Serializable

@Serializable
data class UserStats(
    val totalXp: Int = 0,
    val streak: Int = 0,
    val longestStreak: Int = 0,
    val lastActiveDay: Long = 0L,
    val dailyGoal: Int = 10,
    val wordsToday: Int = 0,
    val wordsDay: Long = -1L,
    val selectedNivel: Int = 1,
    val activeDays: List<Long> = emptyList(),
    val userName: String = "",
    val totalSessions: Int = 0,
    val perfectSessions: Int = 0,
    val ttsEnabled: Boolean = true,
    val hapticsEnabled: Boolean = true,
    val reminderEnabled: Boolean = false,
    val reminderHour: Int = 19,
    val reminderMinute: Int = 0,
) {
    val level get() = totalXp / 100 + 1

    fun wordsOn(day: Long) = if (wordsDay == day) wordsToday else 0
}
