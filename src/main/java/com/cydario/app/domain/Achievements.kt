/*
 * Builds the fixed catalogue of twelve achievements from aggregate user statistics, marking each
 * one unlocked when its single threshold is met. The caller passes all counts at once and nothing
 * is stored, so the list is rebuilt on every call.
 */
package com.cydario.app.domain

/**
 * Catálogo de logros y su cálculo desde las estadísticas agregadas del usuario.
 */
object Achievements {

    /**
     * Each entry compares one input with an inclusive threshold, and the order and ids never
     * depend on the input; for example, longestStreak = 7 unlocks streak_3 and streak_7 but not
     * streak_30. Zero or negative counts leave every achievement locked.
     */
    fun of(
        totalSessions: Int,
        perfectSessions: Int,
        longestStreak: Int,
        masteredWords: Int,
        level: Int,
    ): List<Achievement> = listOf(
        Achievement("first_session", "🎬", "Primer paso", "Completa tu primera sesión", totalSessions >= 1),
        Achievement("sessions_25", "🎯", "En marcha", "Completa 25 sesiones", totalSessions >= 25),
        Achievement("perfect_1", "⭐", "Sesión perfecta", "Todo correcto en una sesión", perfectSessions >= 1),
        Achievement("perfect_10", "🌟", "Diez perfectas", "10 sesiones sin fallos", perfectSessions >= 10),
        Achievement("streak_3", "🔥", "Constancia", "Racha de 3 días", longestStreak >= 3),
        Achievement("streak_7", "📅", "Una semana", "Racha de 7 días", longestStreak >= 7),
        Achievement("streak_30", "🏆", "Un mes entero", "Racha de 30 días", longestStreak >= 30),
        Achievement("mastered_10", "🌱", "Primeras raíces", "Domina 10 palabras", masteredWords >= 10),
        Achievement("mastered_50", "🌿", "Vocabulario vivo", "Domina 50 palabras", masteredWords >= 50),
        Achievement("mastered_100", "🌳", "Cien palabras", "Domina 100 palabras", masteredWords >= 100),
        Achievement("mastered_250", "🎓", "Cuarto de mil", "Domina 250 palabras", masteredWords >= 250),
        Achievement("level_5", "🚀", "Nivel 5", "Alcanza el nivel 5 de XP", level >= 5),
    )
}
