package com.bradetec.mories

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bradetec.mories.ui.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MovieDetailTest {
    init {
        StandIn.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheMovieAndTogglesItsWatchlistEntry() {
        val nav = rule.open(Screen.MovieDetails(1004))
        rule.waitForText("Iron Meridian")
        for (text in listOf("Action", "Science Fiction", "Mira Castellane", "Watch Trailer")) rule.onNodeWithText(text).assertExists()
        rule.onNodeWithText("Watchlist").performScrollTo().performClick()
        rule.waitForText("Added")
        assertEquals(true, runBlocking { store().isInWatchlist(1004, "movie") })
        rule.onNodeWithText("Added").performScrollTo().performClick()
        rule.waitForText("Watchlist")
        assertEquals(false, runBlocking { store().isInWatchlist(1004, "movie") })
        rule.onNodeWithText("Play").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(Screen.Player("movie", 1004), nav.route<Screen.Player>())
    }

    @Test
    fun anUnknownMovieShowsTheErrorAndRetry() {
        rule.open(Screen.MovieDetails(9999))
        rule.waitForText("Server error (404)")
        rule.onNodeWithText("Retry").performClick()
        rule.waitForText("Server error (404)")
        rule.onNodeWithText("Watch Trailer").assertDoesNotExist()
    }
}
