/*
 * Shows the player for a Player route and takes every playback argument from that route.
 */
package com.bradetec.mories.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import screens.PlayerScreen

@Composable
internal fun PlayerDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // toRoute rebuilds Screen.Player from the entry's arguments, so season, episode and title are
    // whatever the navigating screen set. Closing the player pops it.
    val player = backStackEntry.toRoute<Screen.Player>()
    PlayerScreen(
        mediaType = player.mediaType,
        tmdbId = player.tmdbId,
        season = player.season,
        episode = player.episode,
        title = player.title,
        onClose = { navController.popBackStack() },
    )
}
