/*
 * Holds the plumbing the UI tests share. A node server is started once per JVM and detected by
 * probing its port. Screens are reached by swapping MainActivity's content for AppContent with a
 * NavController the test keeps, and navigating after the first composition. Results are checked by
 * polling the semantics tree, by decoding the current route, or by reading the database file the
 * app itself writes.
 */
package com.bradetec.mories

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bradetec.mories.data.local.MoviesDatabase
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import java.io.File
import java.net.Socket

/** Starts the TMDB stand-in (stubs/tmdb/server.js) once per test run and stops it at the end. */
object StandIn {
    /**
     * This port is not passed to the script, so the server has to listen here on its own for start
     * to succeed.
     */
    const val PORT = 8787

    /**
     * Connecting and closing at once succeeds only while something accepts on the port; any
     * exception counts as down.
     */
    private fun up() = runCatching { Socket("127.0.0.1", PORT).close() }.isSuccess

    fun start() {
        // An already-listening server, from an earlier test class or started outside, is reused
        // rather than spawning a second process.
        if (up()) return
        // The script and log paths are relative, so they resolve against the test's working
        // directory.
        val process = ProcessBuilder("node", "stubs/tmdb/server.js")
            .redirectOutput(File("target/stand-in.log")).redirectErrorStream(true).start()
        // Kills the child process when the JVM exits, so the server lasts for the whole run and no
        // longer.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Polls at most 100 times, 100 ms apart, so it gives up after roughly 10 seconds.
        repeat(100) { if (up()) return else Thread.sleep(100) }
        error("the stand-in did not start")
    }
}

/**
 * Polls for up to 15 000 ms; by default the text must match a node exactly.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(15_000) {
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/** Every text on screen, in tree order. */
fun ComposeTestRule.texts(): List<String> =
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

/** Shows the app's content in MainActivity, opened at [route], and hands back its NavController. */
fun AndroidComposeTestRule<*, MainActivity>.open(route: Any): NavHostController {
    lateinit var nav: NavHostController
    runOnUiThread {
        // AppContent gets this NavController, so the test can inspect the back stack that the app
        // really uses.
        activity.setContent {
            nav = rememberNavController()
            AppContent(nav)
            // Navigation runs once, after the first composition has set up the nav graph.
            LaunchedEffect(Unit) { nav.navigate(route) }
        }
    }
    // Waiting for idle guarantees the composition ran, so nav is initialised before it is
    // returned.
    waitForIdle()
    return nav
}

/**
 * Throws if the back stack is empty, or if the current destination cannot decode as T.
 */
inline fun <reified T : Any> NavHostController.route(): T = currentBackStackEntry!!.toRoute<T>()

/** The app's watchlist store, opened beside the app's own connection. */
fun store() = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), MoviesDatabase::class.java, "movies.db")
    .allowMainThreadQueries().build().watchlistDao()
