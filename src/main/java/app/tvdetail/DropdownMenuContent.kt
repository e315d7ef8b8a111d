/*
 * Returns a composable lambda instead of drawing directly, so a dropdown menu can run it inside
 * its own column scope; it walks the season list once and emits one menu item per kept season.
 */
package app.tvdetail

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.tmdb.model.SeasonList

// Content of the season dropdown: one item for every season numbered above zero
fun DropdownMenuContent(
    tvShowSeasons: SeasonList,
    seasonSelectionListener: SeasonSelectionListener,
    coroutineScope: CoroutineScope
): @Composable ColumnScope.() -> Unit = {
    for (season in tvShowSeasons.seasons.filter { it.seasonNumber > 0 }) {
        // Seasons numbered 0, 1 and 2 yield two items.
        DropdownMenuItem(
            text = { SeasonItemText(season = season) },
            onClick = remember(seasonSelectionListener, season) {
                // Remembered per listener and season, so recomposition reuses the handler until
                // either key changes.
                SeasonClickAction(
                    seasonSelectionListener = seasonSelectionListener,
                    season = season,
                    coroutineScope = coroutineScope
                )
            }
        )
    }
}
