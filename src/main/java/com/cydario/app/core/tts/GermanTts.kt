package com.cydario.app.core.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.*
import com.cydario.app.data.repo.StatsRepository
import java.util.Locale
import kotlinx.coroutines.*

/** [available] is Compose state: the engine is ready and pronunciation is on. */
class GermanTts(context: Context, stats: StatsRepository) {
    private var ready by mutableStateOf(false)
    private var enabled by mutableStateOf(true)
    val available get() = ready && enabled
    private lateinit var tts: TextToSpeech

    init {
        tts = TextToSpeech(context) { status ->
            ready = status == TextToSpeech.SUCCESS &&
                tts.setLanguage(Locale.GERMAN) >= TextToSpeech.LANG_AVAILABLE
        }
        MainScope().launch { stats.getStats().collect { enabled = it.ttsEnabled } }
    }

    fun speak(text: String) {
        if (available) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }
}
