package com.cydario.app.data.repo

import android.content.Context
import com.cydario.app.data.model.Word
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class WordRepository(private val context: Context) {
    private var cache: List<Word>? = null

    suspend fun getWords(): List<Word> = cache ?: withContext(Dispatchers.IO) {
        val raw = context.assets.open("words.json").bufferedReader().use { it.readText() }
        Json.decodeFromString<List<Word>>(raw).also { cache = it }
    }
}
