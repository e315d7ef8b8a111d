package screens

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bradetec.mories.R

/** The player page of an item: a movie's, or a show's episode's, under the player_base_url setting. */
fun playerUrl(baseUrl: String, mediaType: String, tmdbId: Int, season: Int, episode: Int) =
    if (mediaType == "movie") "$baseUrl/movie/$tmdbId" else "$baseUrl/tv/$tmdbId/$season/$episode"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(mediaType: String, tmdbId: Int, season: Int, episode: Int, title: String?, onClose: () -> Unit) {
    val url = playerUrl(stringResource(R.string.player_base_url), mediaType, tmdbId, season, episode)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title ?: "$mediaType $tmdbId") },
                navigationIcon = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, "Close") } },
            )
        },
    ) { padding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}
