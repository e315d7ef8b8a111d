package app.navigation

import app.tmdb.model.MediaItem
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition as E
import androidx.compose.animation.ExitTransition as F

private typealias l_2 = AnimatedContentTransitionScope<*>

/** Small lambdas used by the navigation graph, selected by [kind]. */
class NavDestinationLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 0–6 cast the argument to l_2 only to check its type, then return a fixed value; kind 3
     * returns null. Any kind above 7 returns whether the argument is null.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = arg as l_2
                E.None
            }
            1 -> {
                val scope = arg as l_2
                F.None
            }
            2 -> {
                val scope = arg as l_2
                F.None
            }
            3 -> {
                val scope = arg as l_2
                null
            }
            4 -> {
                val scope = arg as l_2
                E.None
            }
            5 -> {
                val scope = arg as l_2
                E.None
            }
            6 -> {
                val scope = arg as l_2
                F.None
            }
            7 -> {
                // The key joins type and id, e.g. mediaType "movie" with id 550 gives "movie_550".
                val mediaItem = arg as MediaItem
                "${mediaItem.mediaType}_${mediaItem.id}"
            }
            else -> arg == null
        }
}
