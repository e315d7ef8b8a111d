/*
 * Checks the watchlist store directly on an in-memory database, then through the Favorites and
 * Profile screens of the running app. Entries are keyed by id together with media type, and are
 * listed newest first by addedAt. The UI test seeds the app's own database file through store()
 * before opening the screen.
 */
package com.bradetec.mories

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bradetec.mories.data.local.MoviesDatabase
import com.bradetec.mories.data.local.WatchlistEntity
import com.bradetec.mories.ui.navigation.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import repository.WatchlistLocalDataSource

@RunWith(AndroidJUnit4::class)
class WatchlistTest {
    init {
        StandIn.start()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun storeAddsReportsAndRemovesNewestFirst() = runBlocking {
        // A fresh in-memory database keeps this test apart from the app's movies.db file.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), MoviesDatabase::class.java)
            .allowMainThreadQueries().build()
        val store = WatchlistLocalDataSource(db.watchlistDao())
        store.addToWatchlist(WatchlistEntity(1, "Old", null, "movie", 7.0, addedAt = 1))
        // The same id with type "tv" is a separate entry from the movie.
        store.addToWatchlist(WatchlistEntity(1, "Same id, a show", null, "tv", 6.0, addedAt = 3))
        store.addToWatchlist(WatchlistEntity(2, "New", null, "movie", 8.0, addedAt = 2))
        // Saving id 1 as a movie again replaces the first row, so three entries remain, not four.
        store.addToWatchlist(WatchlistEntity(1, "Old, saved again", null, "movie", 7.0, addedAt = 4))
        assertTrue(store.isInWatchlist(1, "movie"))
        // The order follows addedAt descending: 4, then 3, then 2.
        assertEquals(listOf("Old, saved again", "Same id, a show", "New"), store.getWatchlist().first().map { it.title })
        store.removeFromWatchlist(1, "movie")
        assertFalse(store.isInWatchlist(1, "movie"))
        // Removing by id and type leaves the show with the same id in place.
        assertTrue(store.isInWatchlist(1, "tv"))
        db.close()
    }

    @Test
    fun favoritesShowsAnEntryAndPlaysItWithItsTitle() {
        // Written to the file the app opens, so the Favorites screen reads this row.
        runBlocking { store().insert(WatchlistEntity(1001, "Copper Lantern", "/m1001.jpg", "movie", 7.6)) }
        val nav = rule.open(Screen.Favorites)
        rule.waitForText("Copper Lantern")
        // The subtitle joins the capitalised type and the rating.
        rule.onNodeWithText("Movie · 7.6").assertExists()
        rule.onNodeWithContentDescription("Play").performClick()
        rule.waitForIdle()
        // Season and episode are left at their defaults for a movie; only the title is passed
        // through.
        assertEquals(Screen.Player("movie", 1001, title = "Copper Lantern"), nav.route<Screen.Player>())
    }

    @Test
    fun emptyProfileSignsInThroughTheStandIn() {
        rule.open(Screen.Profile)
        rule.waitForText("Your watchlist is empty")
        rule.onNodeWithText("Sign in").performClick()
        // The sign-in button only shows this message; no sign-in flow follows.
        rule.waitForText("Sign-in is not available in this build.")
    }
}
