package com.cydario.app.ui.progress

import com.cydario.app.data.repo.UserStats
import com.cydario.app.domain.Achievement

data class ProgressUiState(
    val stats: UserStats = UserStats(),
    val masteredWords: Int = 0,
    val categories: List<CategoryMastery> = emptyList(),
    val achievements: List<Achievement> = emptyList(),
)
