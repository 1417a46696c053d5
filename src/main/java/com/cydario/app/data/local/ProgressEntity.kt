package com.cydario.app.data.local

import androidx.room.*
import kotlinx.serialization.Serializable

/** Dominio de una palabra: [mastery] va de 0 a 5; con 5 está dominada. */
@Serializable
@Entity(tableName = "progress")
data class ProgressEntity(
    @PrimaryKey val wordId: Int,
    val mastery: Int = 0,
)
