/*
 * Maps the home list screen's callbacks to typed routes, so each tap pushes a new destination onto
 * the shared back stack.
 */
package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import screens.MovieListScreen

@Composable
internal fun MovieListDestination(
    navController: NavHostController,
) {
    // For Profile, launchSingleTop avoids a duplicate entry on top and restoreState brings back
    // any saved Profile state. Play passes no title, and genre clicks drop their second argument.
    MovieListScreen(
        onViewAll = { listType -> navController.navigate(Screen.SeeAll(listType)) },
        onMovieClick = { id -> navController.navigate(Screen.MovieDetails(id)) },
        onTvClick = { id -> navController.navigate(Screen.TvDetail(id)) },
        onPlayClick = { id, mediaType -> navController.navigate(Screen.Player(mediaType = mediaType, tmdbId = id)) },
        onProfileClick = { navController.navigate(Screen.Profile) { launchSingleTop = true; restoreState = true } },
        onGenreClick = { genre, _ -> navController.navigate(Screen.GenreList(genre)) },
    )
}
