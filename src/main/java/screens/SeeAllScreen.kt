package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.components.ErrorMessage
import app.components.MediaRow
import app.navigation.NavArgumentLambda
import app.navigation.NavDestinationLambda
import app.tmdb.model.MediaItem
import app.tvdetail.ScaffoldContent
import app.tvdetail.TopBarContent
import app.ui.components.TopBarItem
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.MovieRepository
import domain.TvRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ApiResult
import shimmer.ShimmerGridSkeleton

data class SeeAllUiState(
    val isLoading: Boolean,
    val error: String?,
    val items: List<MediaItem> = emptyList(),
    val page: Int = 0,
    val canLoadMore: Boolean = false,
)

@HiltViewModel
class SeeAllViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val movieRepository: MovieRepository,
    private val tvRepository: TvRepository,
) : ViewModel() {
    val listType: String = savedStateHandle["listType"] ?: ""
    private val _state = MutableStateFlow(SeeAllUiState(isLoading = true, error = null))
    val state = _state.asStateFlow()

    init {
        loadMore()
    }

    fun loadMore() {
        viewModelScope.launch {
            val page = _state.value.page + 1
            _state.update { it.copy(isLoading = true, error = null) }
            when (val result = fetchMediaList(listType, page, movieRepository, tvRepository)) {
                is ApiResult.Success -> _state.update {
                    it.copy(
                        isLoading = false,
                        items = it.items + result.data,
                        page = page,
                        canLoadMore = isPaged(listType) && result.data.isNotEmpty(),
                    )
                }
                is ApiResult.Error -> _state.update { it.copy(isLoading = false, error = result.message) }
            }
        }
    }
}

@Composable
fun SeeAllScreen(navController: NavHostController, viewModel: SeeAllViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Scaffold(topBar = { ScaffoldContent({ navController.popBackStack() }, 1).invoke(currentComposer, 0) }) { padding ->
        LazyColumn(
            contentPadding = PaddingValues(16.dp, padding.calculateTopPadding(), 16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { TopBarContent(1, TopBarItem(mediaLists[viewModel.listType].orEmpty())).invoke(currentComposer, 0) }
            items(state.items, key = { NavDestinationLambda(7)(it) as String }) { item ->
                MediaRow(item.title, item.posterPath, "Rating ${item.voteAverage}", {
                    NavArgumentLambda(0, navController)(item.id, item.mediaType)
                })
            }
            item {
                when {
                    state.isLoading -> ShimmerGridSkeleton()
                    state.error != null -> ErrorMessage(state.error!!) { viewModel.loadMore() }
                    state.canLoadMore -> OutlinedButton(onClick = { viewModel.loadMore() }, Modifier.fillMaxWidth()) { Text("Load more") }
                }
            }
        }
    }
}
