/*
 * Season menu pieces: a suspend listener, and a click action that launches the listener in a scope
 * given by the caller, so the click returns at once and each click starts its own coroutine. The
 * item label shows the season's name.
 */
package app.tvdetail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.tmdb.model.Season
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun interface SeasonSelectionListener {
    suspend fun onSeasonSelected(season: Season)
}

/** A season menu item's click: hands the season to the listener in the given scope. */
class SeasonClickAction(
    private val seasonSelectionListener: SeasonSelectionListener,
    private val season: Season,
    private val coroutineScope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { seasonSelectionListener.onSeasonSelected(season) }
    }
}

@Composable
fun SeasonItemText(season: Season) {
    Text(season.name)
}
