package com.cydario.app.data.backup

import com.cydario.app.data.local.ProgressEntity
import com.cydario.app.data.repo.StatsBackup
import kotlinx.serialization.Serializable

@Serializable
data class BackupFile(
    val app: String = "CydaRio",
    val schemaVersion: Int = 1,
    val exportedAtMs: Long,
    val stats: StatsBackup,
    val progress: List<ProgressEntity>,
)
