/*
 * Routes profile actions: movie and TV items open their detail routes, the movie callback's second
 * argument is ignored, and login opens a single-top Login.
 */
package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import profile.ProfileScreen

@Composable
internal fun ProfileDestination(navController: NavHostController) {
    ProfileScreen(
        onMovieClick = { id, _ -> navController.navigate(Screen.MovieDetails(id)) },
        onLoginClick = { navController.navigate(Screen.Login) { launchSingleTop = true } },
        onTvClick = { id -> navController.navigate(Screen.TvDetail(id)) },
    )
}
