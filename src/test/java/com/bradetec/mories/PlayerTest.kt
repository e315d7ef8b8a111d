package com.bradetec.mories

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bradetec.mories.ui.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PlayerTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    private fun loadedUrl() = shadowOf(rule.activity.window.decorView.webView()).lastLoadedUrl

    @Test
    fun moviePageLoadsWithTitleAndClosePops() {
        val nav = rule.open(Screen.Player("movie", 1001, title = "Copper Lantern"))
        rule.onNodeWithText("Copper Lantern").assertExists()
        assertEquals("http://127.0.0.1:8787/player/movie/1001", loadedUrl())
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitForIdle()
        assertTrue(nav.currentDestination!!.hasRoute<Screen.Home>())
    }

    @Test
    fun episodePageLoadsItsSeasonAndEpisode() {
        rule.open(Screen.Player("tv", 2001, 2, 1))
        rule.onNodeWithText("tv 2001").assertExists()
        assertEquals("http://127.0.0.1:8787/player/tv/2001/2/1", loadedUrl())
    }
}
