/*
 * Emits the inner content of a detail-screen button from a UI state held in a Compose State, with
 * kind choosing the screen and the label. Kinds 0 and 1 show an add or check icon and a label for
 * movie or TV watchlist status. Any other value shows the selected TV season. Reading value here
 * ties recomposition to changes of that state.
 */
package app.tvdetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.SeasonLabelColor
import app.ui.theme.WatchlistAddedColor

@Composable
internal fun RowScope.WatchlistButtonComposable(watchlistState: State<*>, kind: Int) {
    when (kind) {
        0 -> {
            // Casts the state to MovieDetailUiState, so with kind 0 any other state type throws
            // ClassCastException.
            val inWatchlist = (watchlistState.value as MovieDetailUiState).isInWatchlist
            val icon = if (inWatchlist) Icons.Filled.Check else Icons.Filled.Add
            val color = if (inWatchlist) WatchlistAddedColor else Color.White
            Icon(icon, null, Modifier.size(20.dp), color)
            Spacer(Modifier.width(4.dp))
            Text(if (inWatchlist) "Added" else "Watchlist", color = color, fontWeight = FontWeight.SemiBold)
        }
        1 -> {
            val inWatchlist = (watchlistState.value as TvDetailUiState).isInWatchlist
            val icon = if (inWatchlist) Icons.Filled.Check else Icons.Filled.Add
            val color = if (inWatchlist) WatchlistAddedColor else Color.White
            Icon(icon, null, Modifier.size(20.dp), color)
            Spacer(Modifier.width(4.dp))
            Text(if (inWatchlist) "Added to Watchlist" else "Add to Watchlist", color = color, fontWeight = FontWeight.SemiBold)
        }
        else -> {
            // Uses the TV state's selectedSeason, so 2 shows "Season 2". Like kind 1, this branch
            // needs a TvDetailUiState.
            val label = (watchlistState.value as TvDetailUiState).selectedSeason
            Text("Season $label", color = SeasonLabelColor, fontWeight = FontWeight.SemiBold)
        }
    }
}
