/*
 * Shared Compose pieces: top-bar parts that Java reaches through plain fields and functions, a
 * genre chip, a cast card, and the poster loader. CastCard and MovieListScreen draw their images
 * through the poster loader. The chip and the card become clickable only when a handler is passed.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.theme.DarkBackground
import com.bradetec.mories.R
import coil.compose.AsyncImage
import app.theme.TextGray
import theme.CardBackgroundColor

class TopBarItem(@JvmField val title: String)

/**
 * One lambda is held on the object, so every caller gets the same search-icon content. Java
 * reaches it through the static field.
 */
object TopBarLambdas {
    /** Content of the top bar's search button. */
    @JvmField
    val topBarLambda: @Composable () -> Unit = { Icon(Icons.Filled.Search, "Search") }
}

@OptIn(ExperimentalMaterial3Api::class)
/** The top app bar of ScaffoldContent kinds 1 and 3 (TopAppBar's JVM name is mangled for Java). */
@Composable
fun AppTopBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) {
    // WindowInsets(0) keeps the bar from padding itself for the status bar, so it sits flush at
    // the top of whatever hosts it.
    TopAppBar(
        title = title,
        navigationIcon = navigationIcon,
        windowInsets = WindowInsets(0),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = DarkBackground),
    )
}

@Composable
fun TopBarTitle(item: TopBarItem) {
    Text(item.title, fontWeight = FontWeight.Bold)
}

@Composable
fun GenreChip(name: String, onClick: (() -> Unit)? = null) {
    // Modifier order matters here. clip comes before background, so the fill is rounded. clickable
    // wraps the padding, so the whole chip takes taps, not just the text.
    Text(
        name,
        Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(CardBackgroundColor)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    )
}

@Composable
fun CastCard(name: String, character: String?, profilePath: String?, onClick: (() -> Unit)?) {
    // The fixed 88 dp width keeps cards even in a row, and the click modifier is added only when
    // onClick is non-null.
    Column(Modifier.width(88.dp).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)) {
        Poster(profilePath, name, Modifier.size(64.dp).clip(CircleShape))
        Text(name, maxLines = 1)
        if (character != null) Text(character, color = TextGray, maxLines = 1)
    }
}

/** A TMDB image (under the image_base_url setting), with a plain placeholder colour while none loads. */
@Composable
fun Poster(path: String?, description: String?, modifier: Modifier) {
    val imageBaseUrl = stringResource(R.string.image_base_url)
    // A null path gives a null model, so Coil draws the fallback colour and makes no request.
    // Otherwise the path is appended with no separator added, so "/p.jpg" loads the base setting
    // followed by "/p.jpg". The setting and the paths must therefore agree on the slash between
    // them.
    AsyncImage(
        model = path?.let { imageBaseUrl + it },
        contentDescription = description,
        modifier = modifier,
        placeholder = ColorPainter(CardBackgroundColor),
        error = ColorPainter(CardBackgroundColor),
        fallback = ColorPainter(CardBackgroundColor),
        contentScale = ContentScale.Crop,
    )
}
