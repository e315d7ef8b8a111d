package app.tvdetail

import app.tmdb.model.MovieDetail

// The data class is a simple container for the UI state of the movie detail screen.
// It holds the loading status, any error messages, the movie details, and whether the movie is in the watchlist.
data class MovieDetailUiState(
    val isLoading: Boolean,
    val error: String?,
    val movie: MovieDetail? = null,
    val isInWatchlist: Boolean = false
)
