/*
 * Emits content chosen by kind: up to four genre chips for a movie or TV detail, or the app
 * navigation graph filling the available space.
 */
package app.tvdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.GenreChip
import com.bradetec.mories.ui.navigation.AppNavGraph
import app.tmdb.model.MovieDetail
import model.TvDetail
import androidx.navigation.NavHostController

@Composable
internal fun FlowRowComposable(kind: Int, source: Any) {
    // kind decides how source is cast: 0 expects MovieDetail, 1 TvDetail, anything else
    // NavHostController. A mismatch throws ClassCastException.
    when (kind) {
        0 -> {
            val list = (source as MovieDetail).genres
            // take(4) caps the chips at four, so a shorter list shows all of its genres and an
            // empty list shows nothing.
            for (genre in list.take(4)) {
                GenreChip(genre.name)
            }
        }
        1 -> {
            val list = (source as TvDetail).genres
            for (genre in list.take(4)) {
                GenreChip(genre.name)
            }
        }
        else -> {
            AppNavGraph(source as NavHostController, Modifier.fillMaxSize())
        }
    }
}
