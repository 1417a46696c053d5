package com.cydario.app

import android.content.Context
import androidx.room.Room
import com.cydario.app.core.reminder.ReminderScheduler
import com.cydario.app.core.tts.GermanTts
import com.cydario.app.data.backup.BackupRepository
import com.cydario.app.data.local.AppDatabase
import com.cydario.app.data.repo.*

class AppContainer(context: Context) {
    val statsRepository = StatsRepository(context)
    val wordRepository = WordRepository(context)
    val germanTts = GermanTts(context, statsRepository)
    val progressDao = Room.databaseBuilder(context, AppDatabase::class.java, "cydario.db").build().progressDao()
    val reminderScheduler = ReminderScheduler(context)
    val backupRepository = BackupRepository(context, statsRepository, progressDao)
}
