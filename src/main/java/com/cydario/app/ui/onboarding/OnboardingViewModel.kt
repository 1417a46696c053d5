package com.cydario.app.ui.onboarding

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.cydario.app.data.repo.StatsRepository
import kotlinx.coroutines.launch

class OnboardingViewModel(private val stats: StatsRepository) : ViewModel() {
    var name by mutableStateOf("")
    var error by mutableStateOf(false)
        private set

    fun save(onDone: () -> Unit) {
        error = name.isBlank()
        if (!error) viewModelScope.launch {
            stats.setUserName(name.trim())
            onDone()
        }
    }
}
