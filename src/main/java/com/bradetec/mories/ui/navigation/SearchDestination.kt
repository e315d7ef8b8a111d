/*
 * Routes search actions: back pops the stack, movie results open MovieDetails, and genres open
 * GenreList with the chosen genre.
 */
package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import search.SearchScreen

@Composable
internal fun SearchDestination(
    navController: NavHostController,
) {
    SearchScreen(
        onBackClick = { navController.popBackStack() },
        onMovieClick = { id -> navController.navigate(Screen.MovieDetails(id)) },
        onGenreClick = { genre -> navController.navigate(Screen.GenreList(genre)) },
    )
}
