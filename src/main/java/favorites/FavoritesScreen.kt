/*
 * Favorites tab. WatchlistViewModel turns the stored watchlist into state, and watchlistItems lays
 * that state out inside a LazyColumn. FavoritesScreen routes each entry's clicks to movie details,
 * TV details or the player. ProfileScreen reuses the same view model and item builder.
 */
package favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.components.MediaRow
import com.bradetec.mories.data.local.WatchlistEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.WatchlistRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import shimmer.ShimmerListSkeleton

/**
 * Has no logic of its own. The Room stream is shared from creation, so data starts loading before
 * the screen first collects it.
 */
@HiltViewModel
class WatchlistViewModel @Inject constructor(watchlistRepository: WatchlistRepository) : ViewModel() {
    /** The saved entries, newest first; null until the store has answered. */
    val entries: StateFlow<List<WatchlistEntity>?> =
        watchlistRepository.getWatchlist().stateIn(viewModelScope, SharingStarted.Eagerly, null)
}

/** The sign-in control, then the saved entries (or the loading or empty state). */
fun LazyListScope.watchlistItems(
    entries: List<WatchlistEntity>?,
    onSignIn: () -> Unit,
    onClick: (WatchlistEntity) -> Unit,
    onPlayClick: ((WatchlistEntity) -> Unit)?,
) {
    // The sign-in button is always the first item, whatever state the list is in.
    item { OutlinedButton(onClick = onSignIn) { Text("Sign in") } }
    when {
        // null means the first emission hasn't arrived yet; an empty list means the store answered
        // with nothing saved.
        entries == null -> item { ShimmerListSkeleton() }
        // The empty message replaces the rows. Otherwise each row's subtitle reads like "Movie ·
        // 7.5", and any mediaType other than "movie" shows as "TV show".
        entries.isEmpty() -> item { Text("Your watchlist is empty") }
        else -> items(entries) { entry ->
            MediaRow(
                entry.title,
                entry.posterPath,
                (if (entry.mediaType == "movie") "Movie" else "TV show") + " · ${entry.voteAverage}",
                { onClick(entry) },
            ) {
                // A play button is added only when onPlayClick is given, so ProfileScreen, which
                // passes null, shows none.
                if (onPlayClick != null) IconButton(onClick = { onPlayClick(entry) }) { Icon(Icons.Filled.PlayArrow, "Play") }
            }
        }
    }
}

/**
 * onPlayClick receives mediaId, mediaType and title, in that order.
 */
@Composable
fun FavoritesScreen(
    onAuthClick: () -> Unit,
    onPlayClick: (Int, String, String) -> Unit,
    onMovieClick: (Int) -> Unit,
    onTvClick: (Int) -> Unit,
    viewModel: WatchlistViewModel = hiltViewModel(),
) {
    val entries by viewModel.entries.collectAsState()
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Text("Favorites", style = MaterialTheme.typography.titleLarge) }
        // "movie" entries go to movie details, and every other type goes to TV details.
        watchlistItems(
            entries,
            onAuthClick,
            { if (it.mediaType == "movie") onMovieClick(it.mediaId) else onTvClick(it.mediaId) },
            { onPlayClick(it.mediaId, it.mediaType, it.title) },
        )
    }
}
