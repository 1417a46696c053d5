package com.cydario.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.navigation.compose.*
import com.cydario.app.ui.browse.BrowseScreen
import com.cydario.app.ui.home.HomeScreen
import com.cydario.app.ui.onboarding.OnboardingScreen
import com.cydario.app.ui.progress.ProgressScreen
import com.cydario.app.ui.quiz.QuizScreen
import com.cydario.app.ui.result.ResultScreen
import com.cydario.app.ui.vocab.VocabListsScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stats = runBlocking { (application as CydaRioApp).container.statsRepository.getStats().first() }
        val start = if (stats.userName.isBlank()) "onboarding" else "home"
        setContent {
            MaterialTheme {
                val nav = rememberNavController()
                val home: () -> Unit = { nav.popBackStack("home", inclusive = false) }
                val quiz = { ids: String ->
                    nav.navigate(if (ids.isEmpty()) "quiz" else "quiz?ids=$ids") { popUpTo("home") }
                }
                NavHost(nav, start) {
                    composable("onboarding") {
                        OnboardingScreen(onDone = {
                            nav.navigate("home") { popUpTo("onboarding") { inclusive = true } }
                        })
                    }
                    composable("home") {
                        HomeScreen({ quiz("") }, { nav.navigate("browse") }, { nav.navigate("vocab") }, { nav.navigate("progress") })
                    }
                    composable("quiz?ids={ids}") {
                        QuizScreen(onExit = home, onFinish = { score, total, wrongIds ->
                            nav.navigate("result?score=$score&total=$total&wrongIds=$wrongIds") { popUpTo("home") }
                        })
                    }
                    composable("result?score={score}&total={total}&wrongIds={wrongIds}") { entry ->
                        val args = entry.arguments!!
                        val (score, total) = listOf("score", "total").map { args.getString(it)!!.toInt() }
                        ResultScreen(score, total, args.getString("wrongIds").orEmpty(), quiz, home)
                    }
                    composable("browse") { BrowseScreen(onBack = home) }
                    composable("vocab") { VocabListsScreen(onBack = home) }
                    composable("progress") { ProgressScreen(onBack = home) }
                }
            }
        }
    }
}
