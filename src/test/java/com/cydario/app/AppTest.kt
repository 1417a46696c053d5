/*
 * Runs the app under Robolectric with Compose UI tests. Screens are driven by their visible
 * Spanish text, and outcomes are checked in the stats repository and progress DAO from
 * app.container. Each UI test launches MainActivity itself after startHome resets the stored user
 * and settings, and settles after every tap. Other tests call checkTyped, recordSession and the
 * backup repository directly.
 */
package com.cydario.app

import android.Manifest
import android.app.*
import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.*
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydario.app.data.local.ProgressEntity
import com.cydario.app.data.repo.StatsBackup
import com.cydario.app.domain.AnswerResult.*
import com.cydario.app.ui.quiz.checkTyped
import java.io.File
import java.util.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app: CydaRioApp = ApplicationProvider.getApplicationContext()
    private val c get() = app.container
    private val stats get() = runBlocking { c.statsRepository.getStats().first() }

    // Saving and loading run off the main thread: give them time to land.
    private fun settle() = repeat(8) { Thread.sleep(50); rule.waitForIdle() }
    private fun has(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun tap(vararg texts: String) = texts.forEach {
        // The first match is clicked; the scroll attempt's failure is ignored, since nodes outside
        // a scrollable container cannot scroll to themselves.
        rule.onAllNodesWithText(it)[0].apply { runCatching { performScrollTo() } }.performClick()
        settle()
    }
    /**
     * onNode needs exactly one editable field on screen, and replacing rather than appending lets
     * an empty string clear it.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)
    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { settle() }

    // The DataStore outlives each test's app: start from a known user.
    private fun startHome(name: String = "Ana") = runBlocking {
        // Sets a known name with pronunciation and vibration on and the reminder off; an empty
        // name keeps the user on onboarding.
        c.statsRepository.run { restore(StatsBackup(userName = name)); setTtsEnabled(true); setHapticsEnabled(true); setReminderEnabled(false) }
    }.let { launch() }

    @Test
    fun onboardingRefusesBlankNameThenHomeOpensOnEveryStart() {
        val first = startHome("")
        tap("Empezar")
        assertTrue(has("Escribe tu nombre"))
        type("Ana")
        tap("Empezar")
        assertTrue(has("¡Hola, Ana!") && has("Palabra del día"))
        first.close()
        launch()
        assertTrue(has("¡Hola, Ana!"))
    }

    @Test
    fun vocabListsShowEachLevel() {
        startHome()
        tap("Léxico por nivel")
        assertTrue(has("der Hund") && has("10 palabras"))
        tap("A2")
        assertTrue(has("das Pferd") && !has("der Hund"))
    }

    @Test
    fun speakerSpeaksGermanOnlyWhilePronunciationIsOn() {
        startHome()
        // German availability is registered before the init callback is fired by hand; then the
        // first speaker button is tapped, and its spoken text must appear on screen.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        settle()
        rule.onAllNodesWithContentDescription("Escuchar")[0].performClick()
        assertTrue(has(tts.lastSpokenText))
        runBlocking { c.statsRepository.setTtsEnabled(false) }
        settle()
        // With pronunciation off, a direct speak call must not reach the engine.
        c.germanTts.speak("Hallo")
        assertNotEquals("Hallo", tts.lastSpokenText)
    }

    @Test
    fun browseSearchesFiltersByCategoryAndShowsDetail() {
        startHome()
        tap("Explorar palabras")
        type("ka")
        assertTrue(has("die Katze") && !has("der Hund"))
        type("")
        tap("Animales")
        assertTrue(has("der Hund") && !has("das Haus"))
        tap("Todas")
        assertTrue(has("das Haus"))
        tap("der Hund")
        assertTrue(has("Der Hund spielt."))
    }

    @Test
    fun roundRecordsProgressAndEndsOnResult() {
        startHome()
        val words = runBlocking { c.wordRepository.getWords() }.filter { it.nivel == 1 }
        tap("Empezar ronda")
        lateinit var missed: String
        repeat(10) { i ->
            val toGerman = has("Traduce al alemán")
            // The prompt identifies the word: the first level-1 word whose Spanish (or German,
            // when translating to Spanish) is on screen.
            val word = words.first { has(if (toGerman) it.spanish else it.german) }
            val answer = if (toGerman) word.german else word.spanish
            // Question 0 is always multiple choice, so it is missed on purpose by tapping another
            // visible option in the answer's language.
            if (i == 0) {
                missed = word.german
                tap(words.map { if (toGerman) it.german else it.spanish }.first { it != answer && has(it) })
            } else if (has("Comprobar")) {
                type(answer)
                tap("Comprobar")
            } else tap(answer)
            assertTrue(has(if (i == 0) "Incorrecto" else "¡Correcto!"))
            tap(if (i == 9) "Ver resultado" else "Continuar")
        }
        assertTrue(has("Resultado: 9 de 10") && has(missed))
        val progress = runBlocking { c.progressDao.getAllOnce() }
        // The missed word falls below 0 and is clamped back to 0; the nine others rise to 1.
        assertEquals(listOf(0) + List(9) { 1 }, progress.map { it.mastery }.sorted())
        // Nine CORRECT at 10 XP each give 90, in one session that is not perfect because of the
        // miss, with ten answered words today.
        with(stats) { assertEquals(listOf(90, 1, 0, 10), listOf(totalXp, totalSessions, perfectSessions, wordsToday)) }
    }

    @Test
    fun typedAnswerRules() {
        // Case and outer spaces are ignored; a dropped article or dropped accents only reach
        // PARTIAL.
        val given = listOf(" DER hund " to "der Hund", "Kase" to "der Käse", "el pajaro" to "el pájaro", "Katze" to "der Hund")
        assertEquals(listOf(CORRECT, PARTIAL, PARTIAL, WRONG), given.map { checkTyped(it.first, it.second) })
    }

    @Test
    fun streakGrowsOnNextDayOnlyAndRestartsAfterGap() = runBlocking {
        c.statsRepository.resetProgress()
        // Days 100, 100, 101 and 105, perfect except on day 100: the streak peaks at 2 on day 101
        // and restarts at 1 after the gap, day 100 is listed once, and two sessions are perfect.
        for (day in listOf(100L, 100, 101, 105)) c.statsRepository.recordSession(10, day != 100L, day)
        with(stats) {
            assertEquals(listOf(1, 2, 4, 2), listOf(streak, longestStreak, totalSessions, perfectSessions))
            assertEquals(listOf(100L, 101, 105), activeDays)
        }
    }

    @Test
    fun settingsPersist() {
        startHome()
        // startHome turned each toggle on, so one tap turns it off; "20" picks the daily goal.
        tap("Progreso y ajustes", "Pronunciación (voz alemana)", "Vibración", "20")
        with(stats) { assertEquals(listOf(false, false, 20), listOf(ttsEnabled, hapticsEnabled, dailyGoal)) }
    }

    @Test
    fun reminderSetsDailyAlarmThatPostsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startHome()
        tap("Progreso y ajustes", "Recordatorio diario")
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // Expects a 19:00 trigger that repeats every 86400000 ms, one day; the minute is not
        // padded, hence "19:0".
        assertEquals("19:0 86400000", "${at[Calendar.HOUR_OF_DAY]}:${at[Calendar.MINUTE]} ${alarm.interval}")
        // Firing the alarm's PendingIntent and draining the main looper must post exactly one
        // notification.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun exportThenImportRestoresAndForeignFileIsRefused() = runBlocking {
        val (dao, backups) = c.progressDao to c.backupRepository
        c.statsRepository.restore(StatsBackup(totalXp = 70))
        dao.upsertAll(listOf(ProgressEntity(1, 5)))
        val file = File(app.filesDir, "backup.json")
        // Export reports one progress row; after both stores are cleared, import restores that row
        // and the XP.
        assertEquals(1, backups.exportTo(Uri.fromFile(file)).getOrThrow())
        dao.clearAll()
        c.statsRepository.resetProgress()
        assertEquals(1, backups.importFrom(Uri.fromFile(file)).getOrThrow())
        assertEquals(listOf(listOf(ProgressEntity(1, 5)), 70), listOf(dao.getAllOnce(), stats.totalXp))
        // Replacing the "CydaRio" marker in the file must make import fail without writing any
        // progress.
        file.writeText(file.readText().replace("CydaRio", "Otra"))
        dao.clearAll()
        assertTrue(backups.importFrom(Uri.fromFile(file)).isFailure)
        assertEquals(0, dao.getAllOnce().size)
    }

    @Test
    fun resetClearsOnlyAfterConfirming() {
        startHome()
        runBlocking { c.statsRepository.recordSession(50, true, 1); c.progressDao.upsertAll(listOf(ProgressEntity(1, 3))) }
        // Cancel must leave the XP intact; confirming clears XP and progress but keeps the user
        // name.
        tap("Progreso y ajustes", "Reiniciar progreso", "Cancelar")
        assertEquals(50, stats.totalXp)
        tap("Reiniciar progreso", "Reiniciar")
        assertEquals(listOf(0, 0), listOf(stats.totalXp, runBlocking { c.progressDao.getAllOnce() }.size))
        assertEquals("Ana", stats.userName)
    }
}
