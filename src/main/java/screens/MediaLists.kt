/*
 * Home's list registry. List keys map to titles in a linkedMapOf, whose insertion order sets the
 * row order. fetchMediaList turns a key into the matching repository call, with the results mapped
 * to MediaItem.
 */
package screens

import app.tmdb.model.MediaItem
import domain.MovieRepository
import domain.TvRepository
import result.ApiResult
import util.toMediaItem

/** The lists Home shows, by listType, with their titles. */
val mediaLists = linkedMapOf(
    "now_playing" to "Now Playing",
    "top_rated" to "Top Rated",
    "upcoming" to "Upcoming",
    "top_rated_tv" to "Top Rated TV",
    "popular_tv" to "Popular TV",
    "airing_today" to "Airing Today",
)

/** Whether the list's repository call takes a page. */
fun isPaged(listType: String) = listType != "upcoming" && listType != "airing_today"

/**
 * Maps a success's items and passes an Error through as is; Error is ApiResult<Nothing>, so it
 * fits the new type.
 */
private fun <T> ApiResult<List<T>>.toItems(map: (T) -> MediaItem): ApiResult<List<MediaItem>> = when (this) {
    is ApiResult.Success -> ApiResult.Success(data.map(map))
    is ApiResult.Error -> this
}

/**
 * page reaches only the paged calls, so fetchMediaList("upcoming", 3, ...) fetches the same as
 * page 1. An unknown key returns an Error instead of throwing.
 */
suspend fun fetchMediaList(listType: String, page: Int, movies: MovieRepository, tv: TvRepository): ApiResult<List<MediaItem>> =
    when (listType) {
        "now_playing" -> movies.fetchNowPlayingMovies(page).toItems { it.toMediaItem() }
        "top_rated" -> movies.fetchTopRatedMovies(page).toItems { it.toMediaItem() }
        "upcoming" -> movies.fetchUpcomingMovies().toItems { it.toMediaItem() }
        "top_rated_tv" -> tv.fetchTopRatedTv(page).toItems { it.toMediaItem() }
        "popular_tv" -> tv.fetchPopularTv(page).toItems { it.toMediaItem() }
        "airing_today" -> tv.fetchAiringTodayTv().toItems { it.toMediaItem() }
        else -> ApiResult.Error("Unknown list $listType")
    }
