/*
 * Saves and restores progress and stats as pretty-printed JSON through a content Uri, on the IO
 * dispatcher, with any failure returned inside the Result. Export gathers stats and all progress
 * rows before writing. Import reads, decodes and validates before replacing data. Both return the
 * count of progress rows.
 */
package com.cydario.app.data.backup

import android.content.Context
import android.net.Uri
import com.cydario.app.data.local.ProgressDao
import com.cydario.app.data.repo.StatsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class BackupRepository(
    private val context: Context,
    private val statsRepository: StatsRepository,
    private val progressDao: ProgressDao,
) {
    private val json = Json {
        prettyPrint = true
        encodeDefaults = true // schemaVersion se escribe aunque usemos el default
        // Unknown keys are skipped, so files with extra fields still decode.
        ignoreUnknownKeys = true
    }

    suspend fun exportTo(uri: Uri): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            val backup = BackupFile(
                exportedAtMs = System.currentTimeMillis(),
                stats = statsRepository.backup(),
                progress = progressDao.getAllOnce(),
            )
            // Mode "wt" truncates, so a shorter backup leaves no leftover bytes from an older
            // file.
            val stream = context.contentResolver.openOutputStream(uri, "wt")
                ?: error("no se pudo abrir el archivo")
            stream.bufferedWriter(Charsets.UTF_8).use {
                it.write(json.encodeToString(BackupFile.serializer(), backup))
            }
            backup.progress.size
        }
    }

    suspend fun importFrom(uri: Uri): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            val stream = context.contentResolver.openInputStream(uri)
                ?: error("no se pudo leer el archivo")
            val raw = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val backup = json.decodeFromString(BackupFile.serializer(), raw)
            // Only schemaVersion 1 under either app name passes; otherwise the Result fails with
            // this message before any data is touched.
            require(backup.app in setOf("CydaRio", "HolaDeutsch") && backup.schemaVersion == 1) {
                "el archivo no es una copia de CydaRio"
            }
            // Reemplaza: borrar y recargar todo el progreso, y pisar las stats.
            progressDao.replaceAll(backup.progress) { statsRepository.restore(backup.stats) }
            backup.progress.size
        }
    }
}
