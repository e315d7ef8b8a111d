/*
 * Draws a movie's detail page from the view model's state: a back bar that pops the navigation
 * stack, then a shimmer while loading, an error with retry, or the scrolling detail. The detail
 * shows poster, title, rating, date, a flow row, overview and buttons, then a horizontal cast row.
 * The first button navigates with the movie id, the trailer leaves the app through an intent, and
 * retry and watchlist clicks go back to the view model.
 */
package app.tvdetail

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.components.ErrorMessage
import app.components.RatingBar
import app.navigation.NavGraphRegistrar
import app.theme.TextGray
import app.theme.TextSecondary
import app.ui.components.Poster
import app.util.formatAirDate
import shimmer.ShimmerFeedSkeleton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MovieDetailScreen(navController: NavHostController, viewModel: MovieDetailViewModel = hiltViewModel()) {
    // collectAsState recomposes this screen on each newly emitted state.
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    Scaffold(topBar = { ScaffoldContent({ navController.popBackStack() }, 1).invoke(currentComposer, 0) }) { padding ->
        val movie = state.value.movie
        val error = state.value.error
        // Branches are checked in order: loading wins over an error, and an error over a loaded
        // movie; if none holds, the content area stays empty.
        when {
            state.value.isLoading -> ShimmerFeedSkeleton()
            error != null -> Column(Modifier.padding(padding)) {
                ErrorMessage(error) { LaunchCoroutineAction(viewModel, 0).invoke() }
            }
            movie != null -> Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                Poster(movie.posterPath, movie.title, Modifier.fillMaxWidth().height(300.dp))
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(movie.title, style = MaterialTheme.typography.headlineSmall)
                    RatingBar(movie.voteAverage)
                    Text(formatAirDate(movie.releaseDate), color = TextGray)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { FlowRowComposable(0, movie) }
                    Text(movie.overview, color = TextSecondary)
                    Button(onClick = { NavGraphRegistrar(navController, 1).invoke(movie.id) }) { ButtonComposable(0) }
                    // Only the first video whose site is YouTube and type is Trailer is used; with
                    // none, the trailer button is left out.
                    val trailer = movie.videos.firstOrNull { it.site == "YouTube" && it.type == "Trailer" }
                    if (trailer != null) {
                        // The video key is appended to a watch address and opened with
                        // ACTION_VIEW, so the system picks the app; startActivity runs on the
                        // click, not during composition.
                        OutlinedButton(onClick = {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=${trailer.key}")))
                        }) { ButtonComposable(1) }
                    }
                    OutlinedButton(onClick = { LaunchCoroutineAction(viewModel, 1).invoke() }) { WatchlistButtonComposable(state, 0) }
                    Text("Cast", style = MaterialTheme.typography.titleMedium)
                }
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Items are built lazily for indexes 0 up to the cast size, which keeps every
                    // index within CastItemComposable's bound.
                    items(movie.cast.size) { CastItemComposable(movie.cast, it) }
                }
            }
        }
    }
}
