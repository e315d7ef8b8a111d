/*
 * Contracts the view models call. Remote lists and details return ApiResult, so failures arrive as
 * values. The watchlist calls return plain values and a Flow instead.
 */
package domain

import app.tmdb.model.Genre
import com.bradetec.mories.data.local.WatchlistEntity
import kotlinx.coroutines.flow.Flow
import model.Episode
import model.Movie
import model.MovieDetail
import model.Tv
import model.TvDetail
import result.ApiResult

/**
 * Paged calls take a TMDB page starting at 1. fetchUpcomingMovies takes no page, which matches
 * isPaged in MediaLists.
 */
interface MovieRepository {
    suspend fun fetchTopRatedMovies(page: Int): ApiResult<List<Movie>>
    suspend fun fetchNowPlayingMovies(page: Int): ApiResult<List<Movie>>
    suspend fun fetchUpcomingMovies(): ApiResult<List<Movie>>
    suspend fun fetchGenres(): ApiResult<List<Genre>>
    suspend fun fetchMovieDetails(id: Int): ApiResult<MovieDetail>
    suspend fun searchMovies(query: String, page: Int): ApiResult<List<Movie>>
    suspend fun fetchMoviesByGenre(genreId: Int, page: Int): ApiResult<List<Movie>>
}

/**
 * fetchAiringTodayTv is unpaged like fetchUpcomingMovies, and a tvId with a seasonNumber addresses
 * one season.
 */
interface TvRepository {
    suspend fun fetchTopRatedTv(page: Int): ApiResult<List<Tv>>
    suspend fun fetchPopularTv(page: Int): ApiResult<List<Tv>>
    suspend fun fetchAiringTodayTv(): ApiResult<List<Tv>>
    suspend fun fetchTvDetails(id: Int): ApiResult<TvDetail>
    suspend fun fetchSeasonEpisodes(tvId: Int, seasonNumber: Int): ApiResult<List<Episode>>
}

/**
 * Every watchlist call is keyed by id and mediaType together, as the table's primary key is.
 */
interface WatchlistRepository {
    suspend fun isInWatchlist(id: Int, mediaType: String): Boolean
    suspend fun addToWatchlist(item: WatchlistEntity)
    suspend fun removeFromWatchlist(id: Int, mediaType: String)
    fun getWatchlist(): Flow<List<WatchlistEntity>>
}
