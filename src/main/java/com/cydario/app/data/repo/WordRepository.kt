package com.cydario.app.data.repo

import android.content.Context
import com.cydario.app.data.model.Word
import kotlinx.coroutines.*
import kotlinx.serialization.json.Json

class WordRepository(private val context: Context) {
    suspend fun getWords(): List<Word> = withContext(Dispatchers.IO) {
        Json.decodeFromString(context.assets.open("words.json").bufferedReader().use { it.readText() })
    }
}
