/*
 * Builds the app's navigation graph: a NavHost that starts at Screen.Home and maps each typed
 * Screen route to a destination composable. Every destination shares one NavHostController, so all
 * screens push onto and pop from the same back stack. Forward and back transitions are all plain
 * fades.
 */
@file:JvmName("AppNavigation")

package com.bradetec.mories.ui.navigation

import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.tvdetail.MovieDetailScreen
import app.tvdetail.TvDetailScreen
import profile.LoginScreen
import screens.SeeAllScreen

@Composable
fun AppNavGraph(
    navController: NavHostController,
    modifier: Modifier,
) {
    // SizeTransform with clip = false lets content draw outside the container while its size
    // animates between destinations.
    NavHost(
        navController = navController,
        startDestination = Screen.Home,
        modifier = modifier,
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
        sizeTransform = { SizeTransform(clip = false) },
    ) {
        composable<Screen.Home> { MovieListDestination(navController) }
        composable<Screen.Profile> { ProfileDestination(navController) }
        composable<Screen.Search> { SearchDestination(navController) }
        composable<Screen.Favorites> { FavoritesDestination(navController) }
        // Player and GenreList get their back stack entry so their destinations can decode route
        // arguments with toRoute.
        composable<Screen.Player> { backStackEntry ->
            PlayerDestination(
                navController = navController,
                backStackEntry = backStackEntry,
            )
        }
        composable<Screen.GenreList> {
            GenreListDestination(
                navController = navController,
                backStackEntry = it,
            )
        }
        composable<Screen.MovieDetails> { MovieDetailScreen(navController) }
        composable<Screen.TvDetail> { TvDetailScreen(navController) }
        composable<Screen.SeeAll> { SeeAllScreen(navController) }
        // Login gets only a back callback that pops it, so it returns to whichever screen opened
        // it.
        composable<Screen.Login> { LoginScreen(onBack = { navController.popBackStack() }) }
    }
}
