/*
 * Holds the screen state for one TV show's detail screen, keyed by the tvId navigation argument.
 * Construction starts two concurrent loads: the show details and the watchlist flag. A successful
 * detail load then fetches the episodes of the first numbered season. All writes go through update
 * on one MutableStateFlow, so each coroutine changes only its own fields of the shared state.
 */
package app.tvdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradetec.mories.data.local.WatchlistEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ApiResult
import repository.TvRepository
import repository.WatchlistRepository

@HiltViewModel
class TvDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val tvRepository: TvRepository,
    private val watchlistRepository: WatchlistRepository
) : ViewModel() {

    /**
     * Read once at construction. A missing argument leaves the id at 0, and that 0 is still sent
     * to both repositories.
     */
    private val tvId: Int = savedStateHandle.get<Int>("tvId") ?: 0

    private val _uiState = MutableStateFlow(
        TvDetailUiState(
            isLoading = true,
            error = null,
            tvDetail = null,
            isInWatchlist = false,
            selectedSeason = 1,
            seasonEpisodes = emptyList(),
            isSeasonLoading = false
        )
    )
    val uiState: StateFlow<TvDetailUiState> = _uiState.asStateFlow()
    /**
     * Same MutableStateFlow instance as the private one, exposed as a plain field, so code in the
     * module can write the state directly.
     */
    @JvmField internal val mutableUiState = _uiState

    init {
        loadTvDetails()
    }

    fun loadTvDetails() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            when (val result = tvRepository.fetchTvDetails(tvId)) {
                is ApiResult.Success -> {
                    val tvDetail = result.data
                    // Seasons numbered 0 or below are skipped, so seasons 0, 1 and 2 select 1. An
                    // empty list, or one holding only season 0, falls back to 1.
                    val firstRealSeason = tvDetail.seasons.firstOrNull { it.seasonNumber > 0 }?.seasonNumber ?: 1
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            tvDetail = tvDetail,
                            selectedSeason = firstRealSeason
                        )
                    }
                    loadSeasonEpisodes(firstRealSeason)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(isLoading = false, error = result.message)
                }
            }
        }
        // Runs alongside the detail fetch, so the watchlist flag can arrive before or after the
        // details.
        viewModelScope.launch {
            val isInWatchlist = watchlistRepository.isInWatchlist(tvId, "tv")
            _uiState.update { it.copy(isInWatchlist = isInWatchlist) }
        }
    }

    fun loadSeasonEpisodes(seasonNumber: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSeasonLoading = true) }
            when (val result = tvRepository.fetchSeasonEpisodes(tvId, seasonNumber)) {
                is ApiResult.Success -> _uiState.update {
                    it.copy(seasonEpisodes = result.data, isSeasonLoading = false)
                }
                is ApiResult.Error -> _uiState.update {
                    // On failure the previous season's episodes stay in the state, and only the
                    // loading flag clears.
                    it.copy(isSeasonLoading = false)
                }
            }
        }
    }

    fun selectSeason(seasonNumber: Int) {
        // The selected season is set at once, before its episodes arrive.
        _uiState.update { it.copy(selectedSeason = seasonNumber) }
        loadSeasonEpisodes(seasonNumber)
    }

    fun toggleWatchlist() {
        viewModelScope.launch {
            // Does nothing until the details have loaded, because the watchlist entry is built
            // from them.
            val tv = _uiState.value.tvDetail ?: return@launch
            if (_uiState.value.isInWatchlist) {
                watchlistRepository.removeFromWatchlist(tvId, "tv")
                _uiState.update { it.copy(isInWatchlist = false) }
            } else {
                watchlistRepository.addToWatchlist(
                    WatchlistEntity(
                        mediaId = tv.id,
                        title = tv.name,
                        posterPath = tv.posterPath,
                        mediaType = "tv",
                        voteAverage = tv.voteAverage
                    )
                )
                _uiState.update { it.copy(isInWatchlist = true) }
            }
        }
    }
}
