/*
 * Reusable row, card and rating pieces for lists and detail pages, built on Poster, Text and Icon.
 * Each takes plain values and click callbacks rather than a view model, so the calling screen
 * decides what a tap does. The rows fill the width and are clickable as a whole.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AccentRed
import app.theme.TextGray
import app.tmdb.model.MediaItem
import app.ui.components.Poster
import app.ui.theme.SeasonLabelColor
import app.util.formatAirDate

/**
 * The average is formatted with the US locale, so the separator is always a dot, and to one
 * decimal: 7.25 shows as 7.3, and 8.0 as 8.0.
 */
@Composable
fun RatingBar(voteAverage: Double) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Star, null, Modifier.size(16.dp), SeasonLabelColor)
        Text(String.format(java.util.Locale.US, "%.1f", voteAverage))
    }
}

/** A poster card of a movie or show, with its title under it. */
@Composable
fun SimilarCard(item: MediaItem, onClick: () -> Unit) {
    Column(Modifier.width(120.dp).clickable(onClick = onClick)) {
        Poster(item.posterPath, item.title, Modifier.width(120.dp).height(170.dp))
        Text(item.title, maxLines = 2)
    }
}

/**
 * Shows the still on the left, then the number and name joined (3 and Pilot become "3. Pilot"),
 * the formatted air date, and the overview cut to two lines.
 */
@Composable
fun EpisodeItem(episodeNumber: Int, name: String, overview: String, stillPath: String?, airDate: String?, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Poster(stillPath, name, Modifier.width(130.dp).height(75.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text("$episodeNumber. $name")
            Text(formatAirDate(airDate), color = TextGray)
            Text(overview, color = TextGray, maxLines = 2)
        }
    }
}

/** A list row: poster, title and a line under it, and an optional control at the end. */
@Composable
fun MediaRow(title: String, posterPath: String?, subtitle: String, onClick: () -> Unit, trailing: @Composable () -> Unit = {}) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Poster(posterPath, title, Modifier.width(60.dp).height(90.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left by the poster, spacer and trailing
        // content, so the trailing control keeps its size at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title)
            Text(subtitle, color = TextGray)
        }
        trailing()
    }
}

/** An error message, with a Retry control when [onRetry] is given. */
@Composable
fun ErrorMessage(message: String, onRetry: (() -> Unit)? = null) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = AccentRed)
        if (onRetry != null) Button(onClick = onRetry) { Text("Retry") }
    }
}
