package com.cydario.app.domain

/** Dirección de una pregunta. */
enum class Direction {
    /** De alemán a español. */
    DE_TO_ES,

    /** De español a alemán. */
    ES_TO_DE,
}
