/*
 * Connects the favorites screen's callbacks to typed routes. Play opens Player with the media
 * type, id and title. Movie and TV items open their detail routes, and auth opens Login.
 */
package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import favorites.FavoritesScreen

@Composable
internal fun FavoritesDestination(
    navController: NavHostController,
) {
    // launchSingleTop stops repeated auth taps from stacking a second Login on top.
    FavoritesScreen(
        onAuthClick = { navController.navigate(Screen.Login) { launchSingleTop = true } },
        onPlayClick = { id, mediaType, title ->
            navController.navigate(Screen.Player(mediaType = mediaType, tmdbId = id, title = title))
        },
        onMovieClick = { id -> navController.navigate(Screen.MovieDetails(id)) },
        onTvClick = { id -> navController.navigate(Screen.TvDetail(id)) },
    )
}
