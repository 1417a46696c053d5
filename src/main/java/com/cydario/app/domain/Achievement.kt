package com.cydario.app.domain

/** Un logro/insignia. [unlocked] se calcula en runtime a partir del progreso. */
data class Achievement(
    val id: String,
    val emoji: String,
    val title: String,
    val description: String,
    val unlocked: Boolean,
)
