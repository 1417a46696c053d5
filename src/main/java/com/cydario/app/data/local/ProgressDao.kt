package com.cydario.app.data.local

import androidx.room.*
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgressDao {
    @Query("SELECT * FROM progress")
    fun observeAll(): Flow<List<ProgressEntity>>

    @Query("SELECT * FROM progress")
    suspend fun getAllOnce(): List<ProgressEntity>

    @Query("SELECT * FROM progress WHERE wordId = :wordId")
    suspend fun get(wordId: Int): ProgressEntity?

    @Upsert
    suspend fun upsertAll(list: List<ProgressEntity>)

    @Query("DELETE FROM progress")
    suspend fun clearAll()

    @Transaction
    suspend fun replaceAll(list: List<ProgressEntity>, andThen: suspend () -> Unit) {
        clearAll()
        upsertAll(list)
        andThen()
    }
}
