package com.cydario.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a device would and runs the steps in -Dsteps, separated by ";":
 * "tap:TEXT", "type:TEXT" (into the first text field) and "shot:NAME" (target/NAME.png).
 * After each step it prints the texts on screen. Run only when named: mvn test -Dtest=Start.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        for (step in listOf("") + System.getProperty("steps", "").split(";").filter { it.isNotBlank() }) {
            val (verb, arg) = (step.split(":", limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "tap" -> rule.onAllNodesWithText(arg)[0].performClick()
                "type" -> rule.onAllNodes(hasSetTextAction())[0].performTextInput(arg)
                "shot" -> {
                    val view = rule.activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    File("target/$arg.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
            // Saving and loading run off the main thread: give them time to land.
            repeat(10) { Thread.sleep(100); rule.waitForIdle() }
            val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
                .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text].map { t -> t.text } }
            println("[$step] " + texts.joinToString(" | "))
        }
    }
}
