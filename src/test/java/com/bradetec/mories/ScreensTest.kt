/*
 * Drives the real MainActivity through the Compose test rule against the local server that StandIn
 * launches, covering the home rows, the paged See all list, a genre chip and search. Data arrives
 * asynchronously, so every test first waits for a known title before acting on the screen. Tests
 * that begin anywhere but home use open to navigate there, and then read the NavController's
 * current route to check where a tap led.
 */
package com.bradetec.mories

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bradetec.mories.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Home, See all, Genre list and Search against the stand-in. */
@RunWith(AndroidJUnit4::class)
class ScreensTest {
    init {
        // The init block runs before the rule property is initialised, so the server is listening
        // before the activity starts; later instances return at once from start.
        StandIn.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls the first scrollable container until a node with this text is composed, because lazy
     * rows below the fold do not exist in the tree until then.
     */
    private fun scrollTo(text: String) = rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun homeMovieTapOpensItsDetails() {
        rule.waitForText("Wandering Sextant")
        scrollTo("Top Rated")
        // onFirst is needed because the same title can appear in more than one home row.
        rule.onAllNodesWithText("Iron Meridian").onFirst().performClick()
        // A cast name only shown on the details screen marks that the details have loaded.
        rule.waitForText("Mira Castellane")
        rule.onNodeWithText("Iron Meridian").assertExists()
    }

    @Test
    fun viewAllOfAPagedListLoadsTheNextPage() {
        val nav = rule.open(Screen.SeeAll("top_rated"))
        rule.waitForText("Iron Meridian")
        scrollTo("Load more")
        // The second page must be absent before the tap, or the test would not prove that Load
        // more fetched anything.
        rule.onNodeWithText("Amber Labyrinth").assertDoesNotExist()
        rule.onNodeWithText("Load more").performClick()
        // Scrolling to the new title confirms it was appended, then scrolling back brings the
        // first-page item into view to tap.
        scrollTo("Amber Labyrinth")
        scrollTo("Iron Meridian")
        rule.onNodeWithText("Iron Meridian").performClick()
        rule.waitForIdle()
        // 1004 is the id that the server is expected to give Iron Meridian.
        assertEquals(Screen.MovieDetails(1004), nav.route<Screen.MovieDetails>())
    }

    @Test
    fun upcomingHasNoLoadMore() {
        rule.open(Screen.SeeAll("upcoming"))
        rule.waitForText("Copper Lantern")
        // Upcoming is expected to be unpaged, so no Load more button is composed at all.
        rule.onNodeWithText("Load more").assertDoesNotExist()
    }

    @Test
    fun genreChipOpensTheGenresMovies() {
        rule.waitForText("Horror")
        rule.onNodeWithText("Horror").performClick()
        rule.waitForText("Silent Quarry")
        rule.onNodeWithText("Hollow Beacon").assertExists()
        // Copper Lantern appears on the upcoming list but must not appear in the Horror genre
        // list.
        rule.onNodeWithText("Copper Lantern").assertDoesNotExist()
    }

    @Test
    fun searchFindsATitleWordAndSaysWhenNothingMatches() {
        rule.open(Screen.Search)
        // Waiting for a genre label shows the search screen has loaded before anything is typed.
        rule.waitForText("Thriller")
        rule.onNodeWithText("Search movies").performTextInput("lantern")
        rule.onNodeWithText("Search movies").performImeAction()
        rule.waitForText("Copper Lantern")
        // Replacement clears "lantern" rather than appending to it.
        rule.onNodeWithText("Search movies").performTextReplacement("zzz")
        rule.onNodeWithText("Search movies").performImeAction()
        // Substring matching is needed because the message carries more text than "No results".
        rule.waitForText("No results", substring = true)
    }
}
