/*
 * Holds the movie detail screen state in a mutable flow, exposes it read-only, and starts loading
 * as soon as the view model is created. Each load starts two independent coroutines. One fetches
 * the details and sets the loading and error fields. The other reads watchlist membership, and the
 * two may finish in either order.
 */
package app.tvdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.MovieRepository
import repository.WatchlistRepository
import result.ApiResult as NetworkResult

// The ViewModel for the movie detail screen.
// It is responsible for fetching the movie details from the repository and updating the UI state accordingly.
@HiltViewModel
class MovieDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieRepository,
    internal val watchlistRepository: WatchlistRepository
) : ViewModel() {

    /**
     * Read from the navigation arguments; when the key is absent it falls back to 0, which is then
     * used for both the fetch and the watchlist lookup.
     */
    internal val movieId : Int = savedStateHandle["movieId"] ?: 0
    /**
     * Internal rather than private so the toggleWatchlist extension can read and update it.
     */
    internal val _state = MutableStateFlow(MovieDetailUiState(isLoading = true, error = null))
    val state : StateFlow<MovieDetailUiState> = _state.asStateFlow()

    private fun onError( message: String){
        // Clears loading but keeps any movie left from an earlier call.
        _state.update { it.copy(isLoading = false, error = message) }
    }

    init {
        loadMovieDetails()
    }

    fun loadMovieDetails() {
        viewModelScope.launch {
            // Reset on every call, so a retry after an error shows loading again.
            _state.update { it.copy(isLoading = true, error = null) }
            when(val result = movieRepository.fetchMovieDetails(movieId)){
                is NetworkResult.Success -> {
                    _state.update { it.copy(isLoading = false, movie = result.data) }
                }
                is NetworkResult.Error -> {
                    onError(result.message)
                }
            }
        }

        // Check if the movie is in the watchlist
        viewModelScope.launch {
            // Runs alongside the fetch; update changes only this field, so it cannot overwrite the
            // other coroutine's result.
            val isInWatchlist = watchlistRepository.isInWatchlist(movieId, "movie")
            _state.update { it.copy(isInWatchlist = isInWatchlist) }
        }
    }
}
