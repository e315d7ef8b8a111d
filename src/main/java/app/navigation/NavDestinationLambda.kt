package app.navigation

import app.tmdb.model.MediaItem
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** Small lambdas used by the navigation graph, selected by [kind]. */
class NavDestinationLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 0–6 cast the argument to AnimatedContentTransitionScope only to check its type, then
     * return a fixed value; kind 3 returns null. Any kind above 7 returns whether the argument is null.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                arg as AnimatedContentTransitionScope<*>
                EnterTransition.None
            }
            1 -> {
                arg as AnimatedContentTransitionScope<*>
                ExitTransition.None
            }
            2 -> {
                arg as AnimatedContentTransitionScope<*>
                ExitTransition.None
            }
            3 -> {
                arg as AnimatedContentTransitionScope<*>
                null
            }
            4 -> {
                arg as AnimatedContentTransitionScope<*>
                EnterTransition.None
            }
            5 -> {
                arg as AnimatedContentTransitionScope<*>
                EnterTransition.None
            }
            6 -> {
                arg as AnimatedContentTransitionScope<*>
                ExitTransition.None
            }
            7 -> {
                // The key joins type and id, e.g. mediaType "movie" with id 550 gives "movie_550".
                val mediaItem = arg as MediaItem
                "${mediaItem.mediaType}_${mediaItem.id}"
            }
            else -> arg == null
        }
}
