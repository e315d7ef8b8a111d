/*
 * Type-safe navigation routes: each object or class is a destination, and a data class's fields
 * are its arguments, serialized into the route.
 */
package com.bradetec.mories.ui.navigation

import kotlinx.serialization.Serializable

/** The app's routes; the field names are what the view models read from SavedStateHandle. */
@Serializable
sealed class Screen {
    @Serializable
    data object Home : Screen()

    @Serializable
    data object Profile : Screen()

    @Serializable
    data object Search : Screen()

    @Serializable
    data object Favorites : Screen()

    @Serializable
    data object Login : Screen()

    /**
     * season, episode and title have defaults, so Player("movie", 42) is a complete route.
     */
    @Serializable
    data class Player(
        val mediaType: String,
        val tmdbId: Int,
        val season: Int = 1,
        val episode: Int = 1,
        val title: String? = null,
    ) : Screen()

    /**
     * GenreListViewModel reads genreId under this exact name, so renaming the field breaks that
     * lookup.
     */
    @Serializable
    data class GenreList(val genreId: Int) : Screen()

    @Serializable
    data class SeeAll(val listType: String) : Screen()

    @Serializable
    data class MovieDetails(val movieId: Int) : Screen()

    @Serializable
    data class TvDetail(val tvId: Int) : Screen()
}
