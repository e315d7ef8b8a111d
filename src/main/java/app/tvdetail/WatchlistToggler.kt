/*
 * Toggles watchlist membership for the loaded movie, writing to the repository before flipping the
 * flag in state.
 */
package app.tvdetail

import androidx.lifecycle.viewModelScope
import com.bradetec.mories.data.local.WatchlistEntity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Adds the movie to the watchlist or removes it, then updates the UI state
fun MovieDetailViewModel.toggleWatchlist() {
    viewModelScope.launch {
        // Does nothing until details have loaded, since a new entry needs the movie's fields.
        val movie = _state.value.movie ?: return@launch
        // The branch follows the current flag: false adds, true removes.
        if (!_state.value.isInWatchlist) {
            // add it
            val item = WatchlistEntity(
                mediaId = movie.id,
                title = movie.title,
                posterPath = movie.posterPath,
                mediaType = "movie",
                voteAverage = movie.voteAverage,
                addedAt = System.currentTimeMillis()
            )
            watchlistRepository.addToWatchlist(item)
            _state.update { it.copy(isInWatchlist = true) }
        } else {
            // remove it
            watchlistRepository.removeFromWatchlist(movieId, "movie")
            // Removal uses the view model's movieId, while adding uses the loaded movie's id.
            _state.update { it.copy(isInWatchlist = false) }
        }
    }
}
