package com.cydario.app.data.model

import kotlinx.serialization.Serializable

/** A vocabulary entry; nouns carry their article in [german], e.g. "der Hund". */
@Serializable
data class Word(
    val id: Int,
    val german: String,
    val spanish: String,
    val nivel: Int,
    val category: Category,
    val exampleDe: String,
    val exampleEs: String,
)
