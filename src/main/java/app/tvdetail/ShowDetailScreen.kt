/*
 * Draws a scrolling TV show detail page in Jetpack Compose from one SeasonList: a poster header,
 * title block, genre chips, a favorite toggle, an optional trailer button, a season picker with
 * its episode list, the overview, and horizontal cast and similar-title rows. The show's fixed
 * data comes straight from the SeasonList, while the favorite label, selected season, loading flag
 * and episode list are read from uiState.value. Button taps call viewModel.toggleWatchlist or
 * viewModel.selectSeason, and the screen shows any change the next time uiState is read during
 * recomposition. seasonMenuExpanded is owned by the caller and is only opened and closed here.
 * Callers invoke the instance like a function, passing the scaffold's inner padding.
 */
package app.tvdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import com.bradetec.mories.R
import app.ui.components.CastCard
import app.components.EpisodeItem
import app.ui.components.GenreChip
import app.components.RatingBar
import app.components.SimilarCard
import app.theme.DarkBackground
import app.theme.TextGray
import app.theme.TextSecondary
import app.tmdb.model.SeasonList
import app.util.formatAirDate
import shimmer.ShimmerListSkeleton as EpisodesSkeleton

/**
 * Renders one show's detail page from a SeasonList plus shared mutable UI state. onItemClick gets
 * a similar title's id, and onEpisodeClick gets the show id, the selected season and the episode
 * number.
 */
internal class ShowDetailScreen(
  private val show: SeasonList,
  private val onItemClick: (Int) -> Unit,
  private val viewModel: TvDetailViewModel,
  private val context: Context,
  private val uiState: MutableState<TvDetailUiState>,
  private val seasonMenuExpanded: MutableState<Boolean>,
  private val onEpisodeClick: (Int, Int, Int) -> Unit,
)
{
  /**
   * Only the top of innerPadding is applied and the bottom is forced to 0, so the page can scroll
   * behind the bottom edge. The final Spacer supplies the navigation-bar gap instead. Because
   * uiState.value and seasonMenuExpanded.value are read during composition, changing either one
   * recomposes this function.
   */
  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(top = innerPadding.calculateTopPadding(), bottom = 0.dp),
    ) {
      // One vertical scroll covers the whole page. The cast and similar rows are horizontal
      // LazyRows, so their scrolling does not compete with it.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState()),
      ) {
        // Box stacks its children in order, so the gradient Box declared after AsyncImage is
        // painted over the poster.
        Box(Modifier.fillMaxWidth().height(300.dp)) {
          val imageBaseUrl = stringResource(R.string.image_base_url)
          // The poster path is appended directly to the base URL from resources. When posterPath
          // is null nothing is prepended, and orEmpty still hands AsyncImage a String.
          val imageUrl = show.posterPath?.let { "$imageBaseUrl$it" }.orEmpty()
          AsyncImage(
            model = imageUrl,
            contentDescription = show.name,
            modifier = Modifier
                         .fillMaxSize(),
            contentScale = ContentScale.Crop,
          )
          // Fade the image into the background at the top and bottom
          Box(
            Modifier
              .fillMaxSize()
              .background(
                Brush.verticalGradient(
                  listOf(
                    DarkBackground,
                    DarkBackground.copy(alpha = 0.5f),
                    Color.Transparent,
                    Color.Transparent,
                    DarkBackground.copy(alpha = 0.8f),
                    DarkBackground,
                  ),
                ),
              ),
          )
        }

        Column(Modifier.padding(horizontal = 16.dp)) {
          Text(
            text = show.name,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
          )
          // Copying tagline into a local val lets the isNullOrBlank check smart-cast it to
          // non-null for Text. Both null and whitespace-only taglines are skipped.
          val tagline = show.tagline
          if (!tagline.isNullOrBlank()) {
            Text(
              text = tagline,
              color = TextSecondary,
              fontStyle = FontStyle.Italic,
              style = MaterialTheme.typography.bodyMedium,
            )
          }

          Spacer(Modifier.height(8.dp))
          Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            RatingBar(show.voteAverage)
            Text(
              text = formatAirDate(show.firstAirDate),
              color = TextGray,
              style = MaterialTheme.typography.bodySmall,
            )
            val seasons = show.numberOfSeasons
            // The suffix is added only when seasons > 1, so 3 gives "3 Seasons" and 1 gives "1
            // Season".
            Text(
              text = "$seasons Season" + (if (seasons > 1) "s" else ""),
              color = TextGray,
              style = MaterialTheme.typography.bodySmall,
            )
          }

          Spacer(Modifier.height(12.dp))
          FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // There is one chip per genre, in list order, and FlowRow wraps them onto extra lines
            // when they run past the width.
            show.genres.forEach { genre -> GenreChip(genre.name) }
          }

          Spacer(Modifier.height(16.dp))
          // The label follows uiState.value.isInWatchlist, which the view model flips on
          // toggleWatchlist.
          Button(
            onClick = { viewModel.toggleWatchlist() },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
          ) {
            Text(if (uiState.value.isInWatchlist) "Remove from Favorites" else "Add to Favorites")
          }

          // First YouTube trailer, if any
          val trailer = show.videos.firstOrNull { it.site == "YouTube" && it.type == "Trailer" }
          // Only the first video whose site is "YouTube" and whose type is "Trailer" counts. If
          // there is none, the button and its spacer are both left out. The trailer's key is
          // appended to a YouTube watch URL and launched with an ACTION_VIEW intent through the
          // stored context.
          if (trailer != null) {
            Spacer(Modifier.height(8.dp))
            Button(
              onClick = {
                context.startActivity(
                  Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=${trailer.key}")),
                )
              },
              modifier = Modifier.fillMaxWidth(),
              shape = RoundedCornerShape(8.dp),
            ) {
              Text("Watch Trailer")
            }
          }

          Spacer(Modifier.height(20.dp))
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = "Episodes",
              color = Color.White,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleMedium,
            )
            // Season picker
            Box {
              // The seasonMenuExpanded state holds whether the season menu is open here. The favorite
              // label above reads uiState instead.
              TextButton(onClick = { seasonMenuExpanded.value = true }) {
                // The label shows uiState's selectedSeason, not a local value, so it changes only
                // after the view model updates the state.
                Text("Season ${uiState.value.selectedSeason}")
              }
              DropdownMenu(
                expanded = seasonMenuExpanded.value,
                onDismissRequest = { seasonMenuExpanded.value = false },
              ) {
                // The menu lists seasons 1 through numberOfSeasons inclusive, so 3 gives items 1,
                // 2 and 3, and a count of 0 gives an empty menu. Choosing an item calls
                // selectSeason first and then closes the menu.
                for (season in 1..show.numberOfSeasons) {
                  DropdownMenuItem(
                    text = { Text("Season $season") },
                    onClick = {
                      viewModel.selectSeason(season)
                      seasonMenuExpanded.value = false
                    },
                  )
                }
              }
            }
          }

          Spacer(Modifier.height(8.dp))
          // While isLoading is true, the skeleton takes the place of the episode list. Otherwise
          // every entry of seasonEpisodes is composed at once in a plain Column, each followed by
          // an 8dp spacer.
          if (uiState.value.isLoading) {
            EpisodesSkeleton()
          } else {
            Column {
              for (episode in uiState.value.seasonEpisodes) {
                EpisodeItem(
                  episode.episodeNumber,
                  episode.name,
                  episode.overview,
                  episode.stillPath,
                  episode.airDate,
                  { onEpisodeClick(show.id, uiState.value.selectedSeason, episode.episodeNumber) },
                )
                Spacer(Modifier.height(8.dp))
              }
            }
          }

          Spacer(Modifier.height(20.dp))
          Text(
            text = "Overview",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
          )
          Spacer(Modifier.height(8.dp))
          // The overview heading and text are always shown, even when the overview text is empty.
          Text(text = show.overView, color = TextSecondary, style = MaterialTheme.typography.bodyMedium)

          // Only the Cast heading sits inside this padded Column. The cast LazyRow is placed after
          // the Column closes so it can scroll edge to edge, and its 16dp contentPadding lines the
          // first card up with the heading. Heading and row test the same cast.isNotEmpty, so they
          // always appear together.
          if (show.cast.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            Text(
              text = "Cast",
              color = Color.White,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))
          }
        }

        val castList = show.cast
        if (castList.isNotEmpty()) {
          LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
          ) {
            // Each cast member becomes one card, built from its name, character and profilePath.
            items(castList) { member -> CastCard(member.name, member.character, member.profilePath, null) }
          }
        }

        val related = show.similar
        if (related.isNotEmpty()) {
          // This follows the same split as the cast section: the heading gets start padding in its
          // own Column, and the LazyRow below uses contentPadding. Tapping a card passes that
          // item's id to onItemClick.
          Column(Modifier.padding(start = 16.dp)) {
            Spacer(Modifier.height(20.dp))
            Text(
              text = "More Like This",
              color = Color.White,
              fontWeight = FontWeight.Bold,
              style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(12.dp))
          }
          LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
          ) {
            items(related) { item -> SimilarCard(item, onClick = { onItemClick(item.id) }) }
          }
        }

        // Keep the last row clear of the navigation bar
        Spacer(
          Modifier.height(
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 16.dp,
          ),
        )
      }
    }
  }
}
