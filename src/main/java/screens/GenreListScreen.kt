/*
 * Genre page. The view model reads genreId from the route, looks up the genre's name, loads the
 * first page of that genre's movies and publishes one state. From that state the screen draws a
 * top bar and the title, then loading, an error, or movie rows.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.components.ErrorMessage
import app.components.MediaRow
import app.tvdetail.ScaffoldContent
import app.tvdetail.TopBarContent
import app.ui.components.TopBarItem
import app.util.formatAirDate
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.MovieRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.Movie
import result.ApiResult
import shimmer.ShimmerListSkeleton

data class GenreListUiState(
    val isLoading: Boolean,
    val error: String?,
    val genreName: String = "",
    val movies: List<Movie> = emptyList(),
)

@HiltViewModel
class GenreListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieRepository,
) : ViewModel() {
    /**
     * Read from the route argument named genreId; a missing argument falls back to 0.
     */
    private val genreId: Int = savedStateHandle["genreId"] ?: 0
    private val _state = MutableStateFlow(GenreListUiState(isLoading = true, error = null))
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // The genre list is fetched only for the name. If it fails or lacks this id, the name
            // stays empty and the movies still load.
            val genres = movieRepository.fetchGenres()
            val name = (genres as? ApiResult.Success)?.data?.firstOrNull { it.id == genreId }?.name.orEmpty()
            // Only page 1 is fetched, and on Error the state keeps the name but has no movies.
            _state.value = when (val result = movieRepository.fetchMoviesByGenre(genreId, 1)) {
                is ApiResult.Success -> GenreListUiState(isLoading = false, error = null, genreName = name, movies = result.data)
                is ApiResult.Error -> GenreListUiState(isLoading = false, error = result.message, genreName = name)
            }
        }
    }
}

@Composable
fun GenreListScreen(onClose: () -> Unit, onMovieClick: (Int, String) -> Unit, viewModel: GenreListViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // Top padding comes from the Scaffold, so the list starts below the bar; the sides and bottom
    // keep 16 dp.
    Scaffold(topBar = { ScaffoldContent(onClose, 1).invoke(currentComposer, 0) }) { padding ->
        LazyColumn(
            contentPadding = PaddingValues(16.dp, padding.calculateTopPadding(), 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The title item shows an empty string until the name has loaded.
            item { TopBarContent(1, TopBarItem(state.genreName)).invoke(currentComposer, 0) }
            // The initial state has isLoading true and no movies, so at first only the title and
            // the skeleton show.
            if (state.isLoading) item { ShimmerListSkeleton() }
            state.error?.let { item { ErrorMessage(it) } }
            // Each row's subtitle is the formatted release date, so "1999-10-15" shows as "Oct 15,
            // 1999".
            items(state.movies) { movie ->
                MediaRow(movie.title, movie.posterPath, formatAirDate(movie.releaseDate), { onMovieClick(movie.id, movie.title) })
            }
        }
    }
}
