package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import screens.GenreListScreen

@Composable
internal fun GenreListDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // The route arguments are decoded but not passed on to the screen.
    backStackEntry.toRoute<Screen.GenreList>()
    // Movie taps drop the second callback argument and open details by id alone.
    GenreListScreen(
        onClose = { navController.popBackStack() },
        onMovieClick = { id, _ -> navController.navigate(Screen.MovieDetails(id)) },
    )
}
