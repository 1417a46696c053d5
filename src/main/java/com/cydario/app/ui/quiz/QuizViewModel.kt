/*
 * Builds a round of up to ten questions and scores it. init picks the words and alternates choice
 * and typed questions. answerChoice and submitTyped both go through answer, which records one
 * result per question and updates mastery and the daily word count. next advances, or after the
 * last question records the session and sets finished. All screen state lives in ui and is
 * replaced by copy, so Compose sees each change.
 */
package com.cydario.app.ui.quiz

import androidx.compose.runtime.*
import androidx.lifecycle.*
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.local.*
import com.cydario.app.data.repo.*
import com.cydario.app.domain.*
import java.text.Normalizer
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * WRONG has no entry and earns 0 XP, so nine CORRECT and one WRONG give 90.
 */
private val XP = mapOf(AnswerResult.CORRECT to 10, AnswerResult.PARTIAL to 5)

/**
 * Exact (case-insensitive, trimmed) is CORRECT; equal once accents, umlauts and a leading
 * der/die/das are dropped is PARTIAL; anything else is WRONG.
 */
fun checkTyped(input: String, answer: String): AnswerResult {
    // NFD splits ä into a plus a combining mark, which the \p{Mn} pass removes, so "der Käse"
    // loosens to "kase" and matches "Kase".
    fun loose(s: String) = Normalizer.normalize(s.trim().lowercase(), Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .replace(Regex("^(der|die|das)\\s+"), "")
    return when {
        input.trim().equals(answer.trim(), ignoreCase = true) -> AnswerResult.CORRECT
        loose(input) == loose(answer) -> AnswerResult.PARTIAL
        else -> AnswerResult.WRONG
    }
}

class QuizViewModel(
    savedStateHandle: SavedStateHandle,
    private val wordRepository: WordRepository,
    private val progressDao: ProgressDao,
    private val statsRepository: StatsRepository,
    val tts: GermanTts,
) : ViewModel() {

    var ui by mutableStateOf(QuizUiState())
        private set

    init {
        // "ids" (comma-separated word ids, as ResultViewModel reads wrongIds) replays those words.
        val ids = (savedStateHandle.get<String>("ids") ?: "").split(",").mapNotNull { it.toIntOrNull() }
        viewModelScope.launch {
            val all = wordRepository.getWords()
            val stats = statsRepository.getStats().first()
            // An empty ids string, such as the "" sent when nothing was wrong, parses to no ids
            // and falls back to the selected level; replayed words may come from any level.
            val pool = if (ids.isEmpty()) all.filter { it.nivel == stats.selectedNivel } else all.filter { it.id in ids }
            // Even questions are multiple choice, odd ones typed.
            val questions = pool.shuffled().take(10).mapIndexed { i, w ->
                val q = Question(w, Direction.entries.random(), null)
                // Distractors are up to three other words of the same level, given in the
                // question's direction, so a small level yields fewer than four options.
                if (i % 2 == 1) q else q.copy(options = (all.filter { it.nivel == w.nivel && it.id != w.id }
                    .shuffled().take(3).map { Question(it, q.direction, null).answer } + q.answer).shuffled())
            }
            ui = QuizUiState(questions = questions, hapticsEnabled = stats.hapticsEnabled)
        }
    }

    fun answerChoice(i: Int) {
        val q = ui.current ?: return
        answer(if (q.options?.get(i) == q.answer) AnswerResult.CORRECT else AnswerResult.WRONG)
    }

    fun onTypedChange(s: String) {
        ui = ui.copy(typed = s)
    }

    fun submitTyped() {
        val q = ui.current ?: return
        answer(checkTyped(ui.typed, q.answer))
    }

    fun revealHint() {
        val answer = ui.current?.answer ?: return
        // Shows the first half, rounded up: "Katze" (5 letters) becomes "Kat…".
        ui = ui.copy(hint = answer.take((answer.length + 1) / 2) + "…")
    }

    private fun answer(result: AnswerResult) {
        val word = ui.current?.word ?: return
        // Only the first answer to a question counts; later taps are ignored until next clears
        // result.
        if (ui.result != null) return
        ui = ui.copy(
            result = result,
            results = ui.results + result,
            wrongIds = if (result == AnswerResult.WRONG) ui.wrongIds + word.id else ui.wrongIds,
        )
        viewModelScope.launch {
            // PARTIAL leaves mastery unchanged, and the clamp keeps it in 0..5, so a WRONG on a
            // word at 0 stays 0.
            val step = mapOf(AnswerResult.CORRECT to 1, AnswerResult.WRONG to -1)[result] ?: 0
            val mastery = ((progressDao.get(word.id)?.mastery ?: 0) + step).coerceIn(0, 5)
            progressDao.upsertAll(listOf(ProgressEntity(word.id, mastery)))
            statsRepository.recordWord(LocalDate.now().toEpochDay())
        }
    }

    fun next() {
        if (!ui.isLast()) {
            // Only the per-question fields are reset; results and wrongIds accumulate for the
            // whole round.
            ui = ui.copy(index = ui.index + 1, typed = "", hint = null, result = null)
            return
        }
        viewModelScope.launch {
            statsRepository.recordSession(
                xp = ui.results.sumOf { XP[it] ?: 0 },
                perfect = AnswerResult.WRONG !in ui.results,
                day = LocalDate.now().toEpochDay(),
            )
            // finished is set only after the session has been stored.
            ui = ui.copy(finished = true)
        }
    }
}
