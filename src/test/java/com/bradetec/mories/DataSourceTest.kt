package com.bradetec.mories

import com.bradetec.mories.di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import repository.MovieRemoteDataSource
import repository.TvRemoteDataSource
import result.ApiResult

/** The data sources as the app builds them, against the stand-in. */
class DataSourceTest {
    init {
        StandIn.start()
    }

    private val api = AppModule.apiService("http://127.0.0.1:8787/3/")
    private val movies = MovieRemoteDataSource(api)
    private val tv = TvRemoteDataSource(api)

    private fun <T> ApiResult<T>.data() = (this as ApiResult.Success).data

    @Test
    fun listsComeInTheStandInsOrderAndPage() = runBlocking {
        assertEquals(listOf(1004, 1002, 1007, 1009, 1001), movies.fetchTopRatedMovies(1).data().map { it.id })
        assertEquals(listOf(1011, 1006, 1003, 1010, 1008), movies.fetchTopRatedMovies(2).data().map { it.id })
        assertNotEquals(movies.fetchNowPlayingMovies(1).data(), movies.fetchNowPlayingMovies(2).data())
        assertEquals(1012, movies.fetchNowPlayingMovies(1).data().first().id)
        assertEquals(listOf(1001, 1006, 1003, 1011, 1008), movies.fetchUpcomingMovies().data().map { it.id })
        assertEquals("Action", movies.fetchGenres().data().first { it.id == 28 }.name)
        assertEquals(listOf("Copper Lantern"), movies.searchMovies("lantern", 1).data().map { it.title })
        assertEquals(listOf(1012, 1003), movies.fetchMoviesByGenre(28, 2).data().map { it.id })
        assertEquals(listOf(2001, 2002, 2003), tv.fetchTopRatedTv(1).data().map { it.id })
        assertEquals(emptyList<Any>(), tv.fetchTopRatedTv(2).data())
        assertEquals(listOf(2002, 2001, 2003), tv.fetchPopularTv(1).data().map { it.id })
        assertEquals(listOf("Lighthouse Ledger", "Quiet Signal", "Northwind Almanac"), tv.fetchAiringTodayTv().data().map { it.name })
    }

    @Test
    fun detailsCarryCastVideosAndSimilar() = runBlocking {
        val movie = movies.fetchMovieDetails(1004).data()
        assertEquals("Mira Castellane" to "Engineer Holt", movie.cast.first().let { it.name to it.character })
        assertEquals("def456", movie.videos.single().key)
        assertEquals(1007, movie.similar.first().id)
        val show = tv.fetchTvDetails(2001).data()
        assertEquals("Northwind Almanac", show.name)
        assertEquals(listOf(0, 1, 2), show.seasons.map { it.seasonNumber })
        assertEquals("Rhea Tolland", show.cast.first().name)
        assertEquals(listOf(2002, 2003), show.similar.map { it.id })
    }

    @Test
    fun seasonEpisodesMapAndAMissingListIsEmpty() = runBlocking {
        val episodes = tv.fetchSeasonEpisodes(2001, 1).data()
        assertEquals(listOf(1, 2, 3), episodes.map { it.episodeNumber })
        assertEquals("Thaw Line", episodes.first().name)
        assertEquals(emptyList<Any>(), tv.fetchSeasonEpisodes(2001, 0).data())
    }

    @Test
    fun failuresComeBackAsErrorsWithTheirMessage() = runBlocking {
        assertEquals(ApiResult.Error("Server error (404)"), movies.fetchMovieDetails(9999))
        assertEquals(ApiResult.Error("Server error (404)"), tv.fetchSeasonEpisodes(2001, 3))
        val refused = MovieRemoteDataSource(AppModule.apiService("http://127.0.0.1:9/3/"))
        assertEquals(ApiResult.Error("No connection: check your network"), refused.fetchGenres())
        // the player host answers HTML, which is no movie
        val html = MovieRemoteDataSource(AppModule.apiService("http://127.0.0.1:8787/player/"))
        assertEquals(ApiResult.Error("Unreadable response from the server"), html.fetchMovieDetails(1001))
    }
}
