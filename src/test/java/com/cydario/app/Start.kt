/*
 * Replays a scripted walk through MainActivity from the steps system property, a
 * semicolon-separated list of command:argument pairs, and prints every on-screen text after each
 * step. An empty first step prints the opening screen, and unknown commands only wait and print.
 */
package com.cydario.app

import android.content.Intent
import android.graphics.*
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Runs the app through -Dsteps (see README), printing the texts on screen after each. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        for (step in listOf("") + System.getProperty("steps", "").split(";").filter { it.isNotBlank() }) {
            val arg = step.substringAfter(":")
            when (step.substringBefore(":")) {
                "tap" -> {
                    val lists = rule.onAllNodes(hasScrollToNodeAction())
                    // Each scrollable container is first asked to scroll the target into view, so
                    // lazy list items get composed; containers without it fail silently.
                    repeat(lists.fetchSemanticsNodes().size) { runCatching { lists[it].performScrollToNode(hasText(arg)) } }
                    rule.onAllNodesWithText(arg)[0].apply { runCatching { performScrollTo() } }.performClick()
                }
                "grant" -> shadowOf(rule.activity.application).grantPermissions(arg)
                "pick" -> shadowOf(rule.activity).run {
                    // Answers the latest activity started for a result with RESULT_OK (-1) and the
                    // given file's URI, as a document picker would.
                    receiveResult(nextStartedActivityForResult.intent, -1, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
                }
                "type" -> rule.onNode(hasSetTextAction()).performTextInput(arg)
                "shot" -> (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: rule.activity.window).decorView.run {
                    // Captures the showing dialog's window if there is one, otherwise the
                    // activity's, into target/<arg>.png.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    draw(Canvas(bitmap))
                    File("target/$arg.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
            repeat(10) { Thread.sleep(100); rule.waitForIdle() }
            // Passing true reads the unmerged tree, so texts inside merged nodes are each listed.
            val nodes = rule.onAllNodes(SemanticsMatcher.keyIsDefined(Text), true).fetchSemanticsNodes()
            println("[$step] " + nodes.flatMap { it.config[Text] }.joinToString(" | "))
        }
    }
}
