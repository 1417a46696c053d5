package com.cydario.app.domain

/** Resultado de una respuesta. */
enum class AnswerResult { CORRECT, PARTIAL, WRONG }
