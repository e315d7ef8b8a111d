/*
 * Home screen. MovieListViewModel loads the genres and all six lists from mediaLists at start and
 * publishes them in one state. MovieListScreen draws a header, then a skeleton, an error, or a
 * feed of a featured banner, genre chips and one horizontal row per list. Loading is all or
 * nothing: one failed call replaces the whole feed with its message. Clicks leave through the
 * callbacks, split by media type.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.components.ErrorMessage
import app.components.SimilarCard
import app.tmdb.model.Genre
import app.tmdb.model.MediaItem
import app.tvdetail.ButtonComposable
import app.ui.components.GenreChip
import app.ui.components.Poster
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.MovieRepository
import domain.TvRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import result.ApiResult
import shimmer.ShimmerHeader
import shimmer.ShimmerTextSkeleton

/**
 * rows pairs each mediaLists key with its items, in mediaLists order. genres and rows are filled
 * only when every call has succeeded.
 */
data class MovieListUiState(
    val isLoading: Boolean,
    val error: String?,
    val genres: List<Genre> = emptyList(),
    val rows: List<Pair<String, List<MediaItem>>> = emptyList(),
)

@HiltViewModel
class MovieListViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val tvRepository: TvRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(MovieListUiState(isLoading = true, error = null))
    val state = _state.asStateFlow()

    /**
     * The seven calls run one after another in this coroutine, so the load time is their sum, and
     * the state is written once at the end.
     */
    init {
        viewModelScope.launch {
            val genres = movieRepository.fetchGenres()
            val rows = mediaLists.keys.map { it to fetchMediaList(it, 1, movieRepository, tvRepository) }
            // The first Error wins, checked in the order genres first, then the lists as
            // mediaLists orders them. If top_rated and popular_tv both fail, top_rated's message
            // is shown.
            val error = (listOf(genres) + rows.map { it.second }).filterIsInstance<ApiResult.Error>().firstOrNull()
            _state.value = if (error != null) {
                MovieListUiState(isLoading = false, error = error.message)
            } else {
                // No Error was found and ApiResult has only these two cases, so every cast to
                // Success here holds.
                MovieListUiState(
                    isLoading = false,
                    error = null,
                    genres = (genres as ApiResult.Success).data,
                    rows = rows.map { (type, result) -> type to (result as ApiResult.Success).data },
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MovieListScreen(
    onViewAll: (String) -> Unit,
    onMovieClick: (Int) -> Unit,
    onPlayClick: (Int, String) -> Unit,
    onProfileClick: () -> Unit,
    onGenreClick: (Int, String) -> Unit,
    onTvClick: (Int) -> Unit,
    viewModel: MovieListViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    Column {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Movies", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onProfileClick) { Icon(Icons.Filled.AccountCircle, "Profile") }
        }
        when {
            // While loading, skeletons stand in for the feed under the header.
            state.isLoading -> {
                ShimmerTextSkeleton()
                ShimmerHeader()
            }
            // The error message takes the place of the whole feed.
            state.error != null -> ErrorMessage(state.error!!)
            else -> LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
                // rows always has one entry per mediaLists key, so first() is the now_playing row.
                // The banner uses that row's first movie and is skipped when the row is empty.
                val featured = state.rows.first().second.firstOrNull()
                if (featured != null) item {
                    // The poster fills the 260 dp box, and the title and play button are drawn
                    // over its bottom-left corner.
                    Box(Modifier.fillMaxWidth().height(260.dp)) {
                        Poster(featured.posterPath, featured.title, Modifier.fillMaxWidth().height(260.dp))
                        Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                            Text(featured.title, style = MaterialTheme.typography.headlineSmall)
                            // The featured item comes from a movie list, so it is played as
                            // "movie".
                            Button(onClick = { onPlayClick(featured.id, "movie") }) { ButtonComposable(0) }
                        }
                    }
                }
                item {
                    // FlowRow wraps the chips onto as many lines as the genres need.
                    FlowRow(
                        Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Every chip here is clickable, since a handler is always passed.
                        state.genres.forEach { GenreChip(it.name) { onGenreClick(it.id, it.name) } }
                    }
                }
                items(state.rows) { (listType, items) ->
                    Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // getValue can't miss, because listType always comes from mediaLists' own
                        // keys.
                        Text(mediaLists.getValue(listType), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        // View all hands over the list key, such as "popular_tv", not its title.
                        TextButton(onClick = { onViewAll(listType) }) { Text("View all") }
                    }
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Items with mediaType "movie" open movie details; all others open TV
                        // details.
                        items(items) { item ->
                            SimilarCard(item) { if (item.mediaType == "movie") onMovieClick(item.id) else onTvClick(item.id) }
                        }
                    }
                }
            }
        }
    }
}
