package com.bradetec.mories

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.concurrent.NamedThreadFactory
import app.navigation.NavArgumentLambda
import app.navigation.NavDestinationLambda
import app.navigation.NavGraphRegistrar
import app.navigation.NavigationClickAction
import app.tmdb.model.MediaItem
import app.tvdetail.ListIndexLambda
import app.util.formatAirDate
import com.bradetec.mories.ui.navigation.Screen
import density.DensityWithConverter
import errors.ErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import util.pack

/** The rules of the small helpers: navigation, lists, threads, errors, dates and density. */
@RunWith(AndroidJUnit4::class)
class HelpersTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun navigationHelpersOpenTheirRoutes() {
        val nav = rule.open(Screen.Favorites)
        fun go(action: () -> Unit): Any {
            rule.runOnUiThread { action() }
            rule.waitForIdle()
            return nav.currentBackStackEntry!!.destination
        }
        go { NavArgumentLambda(0, nav)(550, "movie") }
        assertEquals(Screen.MovieDetails(550), nav.route<Screen.MovieDetails>())
        go { NavArgumentLambda(0, nav)(1399, "tv") }
        assertEquals(Screen.TvDetail(1399), nav.route<Screen.TvDetail>())
        go { NavArgumentLambda(2, nav)(550, "movie") }
        assertEquals(Screen.Player("movie", 550), nav.route<Screen.Player>())
        go { NavGraphRegistrar(nav, 1)(7) }
        assertEquals(Screen.Player("movie", 7), nav.route<Screen.Player>())
        for (kind in listOf(3, 5)) {
            go { NavGraphRegistrar(nav, kind)(kind) }
            assertEquals(Screen.TvDetail(kind), nav.route<Screen.TvDetail>())
        }
        // eight entries from Home up; kinds 0 to 4 pop five
        for (kind in 0..4) go { NavigationClickAction(nav, kind).invoke() }
        assertTrue(nav.currentDestination!!.hasRoute<Screen.MovieDetails>())
        go { NavigationClickAction(nav, 5).invoke() }
        assertTrue(nav.currentDestination!!.hasRoute<Screen.Search>())
    }

    @Test
    fun smallRules() {
        assertEquals("movie_550", NavDestinationLambda(7)(MediaItem(550, "movie", "", null, 0.0)))
        val thread = NamedThreadFactory("loader", true).newThread {}
        assertEquals("loader" to true, thread.name to thread.isDaemon)
        assertThrows(IndexOutOfBoundsException::class.java) { ListIndexLambda(0, listOf(1))(1) }
        assertEquals("Something went wrong", ErrorMapper.toMessage(IllegalStateException()))
        assertEquals("Mar 7, 2025" to "TBA", formatAirDate("2025-03-07") to formatAirDate(null))
    }

    @Test
    fun densityConvertsSpBothWaysThroughANonLinearConverter() {
        val converter = FontScaleConverterFactory.forScale(2f)!!
        with(DensityWithConverter(2f, 2f, converter)) {
            val px = pack(1L shl 32, 30f).toPx()
            assertEquals(converter.convertSpToDp(30f), px)
            assertNotEquals(60f, px)
            assertEquals(pack(1L shl 32, converter.convertDpToSp(px)), px.toSp())
            assertThrows(IllegalStateException::class.java) { pack(2L shl 32, 30f).toPx() }
        }
    }
}
