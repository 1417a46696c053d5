/*
 * Holds the quiz screen's state; Question derives its prompt and expected answer from direction,
 * and QuizViewModel replaces QuizUiState wholesale through copy, with current and isLast derived
 * from index.
 */
package com.cydario.app.ui.quiz

import com.cydario.app.data.model.Word
import com.cydario.app.domain.*

/** One question; [options] is null for a typed answer. */
data class Question(val word: Word, val direction: Direction, val options: List<String>?) {
    // DE_TO_ES shows the German and expects the Spanish; any other direction swaps them.
    val prompt get() = if (direction == Direction.DE_TO_ES) word.german else word.spanish
    val answer get() = if (direction == Direction.DE_TO_ES) word.spanish else word.german
}

data class QuizUiState(
    val questions: List<Question> = emptyList(),
    val index: Int = 0,
    val typed: String = "",
    val hint: String? = null,
    val result: AnswerResult? = null,
    val results: List<AnswerResult> = emptyList(),
    val wrongIds: List<Int> = emptyList(),
    val hapticsEnabled: Boolean = false,
    val finished: Boolean = false,
) {
    val current get() = questions.getOrNull(index)
    fun isLast() = index == questions.lastIndex
}
