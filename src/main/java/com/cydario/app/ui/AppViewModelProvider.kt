/*
 * Builds one ViewModelProvider.Factory that creates each screen's ViewModel. When a ViewModel
 * class is requested, the factory runs the initializer registered for that class. That initializer
 * reads the application out of the CreationExtras through hablaApp and passes repositories, the
 * progress DAO and the speech helper from its container into the constructor.
 */
package com.cydario.app.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cydario.app.CydaRioApp
import com.cydario.app.ui.browse.BrowseViewModel
import com.cydario.app.ui.home.HomeViewModel
import com.cydario.app.ui.onboarding.OnboardingViewModel
import com.cydario.app.ui.progress.ProgressViewModel
import com.cydario.app.ui.quiz.QuizViewModel
import com.cydario.app.ui.result.ResultViewModel
import com.cydario.app.ui.vocab.VocabViewModel

/** One factory that wires every ViewModel to the app container. */
object AppViewModelProvider {
    val Factory: ViewModelProvider.Factory = viewModelFactory {
        initializer { HomeViewModel(
            hablaApp().container.statsRepository,
            hablaApp().container.wordRepository,
            hablaApp().container.germanTts
        ) }
        initializer {
            OnboardingViewModel(hablaApp().container.statsRepository)
        }
        initializer {
            VocabViewModel(hablaApp().container.wordRepository, hablaApp().container.germanTts)
        }
        initializer {
            // createSavedStateHandle needs the extras to carry a saved-state registry owner and a
            // ViewModelStore owner, as extras from a navigation back-stack entry or an activity
            // do; without them it throws.
            QuizViewModel(
                savedStateHandle = this.createSavedStateHandle(),
                wordRepository = hablaApp().container.wordRepository,
                progressDao = hablaApp().container.progressDao,
                statsRepository = hablaApp().container.statsRepository,
                tts = hablaApp().container.germanTts
            )
        }
        initializer {
            BrowseViewModel(
                hablaApp().container.wordRepository,
                hablaApp().container.progressDao,
                hablaApp().container.statsRepository,
                hablaApp().container.germanTts
            )
        }
        initializer {
            ProgressViewModel(
                hablaApp().container.wordRepository,
                hablaApp().container.progressDao,
                hablaApp().container.statsRepository,
                hablaApp().container.reminderScheduler,
                hablaApp().container.germanTts,
                hablaApp().container.backupRepository
            )
        }
        initializer {
            // Gets its own SavedStateHandle in the same way as the quiz, so the same owner
            // requirement applies here.
            ResultViewModel(
                savedStateHandle = this.createSavedStateHandle(),
                wordRepository = hablaApp().container.wordRepository,
                tts = hablaApp().container.germanTts
            )
        }
    }
}

/**
 * Reads the Application that the framework stores under APPLICATION_KEY and casts it. If the extra
 * is absent or the application is another class, the cast throws and no ViewModel is created.
 */
internal fun CreationExtras.hablaApp(): CydaRioApp =
    (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as CydaRioApp)
