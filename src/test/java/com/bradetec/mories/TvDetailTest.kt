/*
 * Opens the TV detail screen for show ids the local server knows, and checks the season picker,
 * the favorites toggle and the jump into the player. The toggle test reads the watchlist through a
 * second connection from store(), so it sees what the screen wrote to the shared database file.
 */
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
class TvDetailTest {
    init {
        StandIn.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheFirstRealSeasonAndSwitchesSeasons() {
        rule.open(Screen.TvDetail(2001))
        // Episode rows are labelled with their number and name, so this row only exists once the
        // first season's episodes have loaded.
        rule.waitForText("1. Thaw Line")
        rule.onNodeWithText("Northwind Almanac").assertExists()
        rule.onNodeWithText("Rhea Tolland").performScrollTo()
        // Tapping the current season label opens the list that offers the other seasons.
        rule.onNodeWithText("Season 1").performScrollTo().performClick()
        rule.onNodeWithText("Season 2").performClick()
        rule.waitForText("1. Salt Roads")
        // The first season's episodes must be gone after the switch, not merely joined by the
        // second season's.
        rule.onNodeWithText("1. Thaw Line").assertDoesNotExist()
        rule.onNodeWithText("Season 2").assertExists()
    }

    @Test
    fun watchlistButtonAddsAndRemovesTheShow() {
        rule.open(Screen.TvDetail(2001))
        rule.waitForText("Add to Favorites")
        rule.onNodeWithText("Add to Favorites").performScrollTo().performClick()
        rule.waitForText("Remove from Favorites")
        // Entries are looked up by id together with the media type "tv".
        assertEquals(true, runBlocking { store().isInWatchlist(2001, "tv") })
        rule.onNodeWithText("Remove from Favorites").performScrollTo().performClick()
        rule.waitForText("Add to Favorites")
        assertEquals(false, runBlocking { store().isInWatchlist(2001, "tv") })
    }

    @Test
    fun episodeTapOpensThePlayerAtThatEpisode() {
        val nav = rule.open(Screen.TvDetail(2002))
        rule.waitForText("2. Carrier Wave")
        rule.onNodeWithText("2. Carrier Wave").performScrollTo().performClick()
        rule.waitForIdle()
        // Expected route: type, show id, season 1, episode 2, and the show's name as the title.
        assertEquals(Screen.Player("tv", 2002, 1, 2, "Quiet Signal"), nav.route<Screen.Player>())
    }
}
