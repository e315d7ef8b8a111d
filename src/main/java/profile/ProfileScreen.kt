/*
 * Profile tab: shows the same watchlist as Favorites through the shared WatchlistViewModel and
 * watchlistItems, but without play buttons.
 */
package profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import favorites.WatchlistViewModel
import favorites.watchlistItems

/**
 * onMovieClick takes the id and the media type. It is called only for movie entries, so the type
 * it receives is always "movie".
 */
@Composable
fun ProfileScreen(
    onMovieClick: (Int, String) -> Unit,
    onLoginClick: () -> Unit,
    onTvClick: (Int) -> Unit,
    viewModel: WatchlistViewModel = hiltViewModel(),
) {
    val entries by viewModel.entries.collectAsState()
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Text("Profile", style = MaterialTheme.typography.titleLarge) }
        // Passing null for onPlayClick leaves the rows without a play button.
        watchlistItems(
            entries,
            onLoginClick,
            { if (it.mediaType == "movie") onMovieClick(it.mediaId, it.mediaType) else onTvClick(it.mediaId) },
            null,
        )
    }
}
