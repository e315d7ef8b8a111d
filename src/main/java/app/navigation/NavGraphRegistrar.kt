package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance as a_2
import androidx.navigation.NavBackStackEntry
import com.bradetec.mories.ui.navigation.FavoritesDestination
import com.bradetec.mories.ui.navigation.GenreListDestination
import com.bradetec.mories.ui.navigation.MovieListDestination
import com.bradetec.mories.ui.navigation.PlayerDestination
import com.bradetec.mories.ui.navigation.ProfileDestination
import com.bradetec.mories.ui.navigation.Screen
import com.bradetec.mories.ui.navigation.SearchDestination
import androidx.navigation.NavGraphBuilder as D_2
import androidx.navigation.NavHostController as F
import androidx.navigation.compose.ComposeNavigator as i_2
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder as j_2

private typealias Content = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

/** Registers the app's screens on the navigation graph, or navigates to a screen by id, selected by [kind]. */
class NavGraphRegistrar(@JvmField val navigator: F, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 0 expects the graph builder and registers every destination. Kinds 1–5 expect an Int
     * id, navigate with the shared navigator, and return Unit. A non-Int argument makes the cast
     * fail.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Each destination repeats the same steps. Wrap the content in a_2 and look up the
                // i_2 node type from g. Build j_2 for a Screen class, set its four lambdas, then
                // add it with d.
                val navigationBuilder = arg as D_2
                val exitTransitionLambda = NavDestinationLambda(4)
                val clearBackStackLambda = NavDestinationLambda(1)
                val onTopLevelNavigateLambda = NavDestinationLambda(0)
                val showBottomBarLambda = NavDestinationLambda(1)
                val screen4Navigator: Content = { MovieListDestination(navigator) }
                val c2 = a_2(1098906467, true, screen4Navigator)
                val builder = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val screen5Navigator = Screen.Home::class
                val destination = j_2(builder, screen5Navigator, emptyMap(), c2 as Content)
                // The lambdas are assigned before d is called, so the destination is complete when
                // it is added.
                destination.enterTransition = exitTransitionLambda as Enter
                destination.exitTransition = clearBackStackLambda as Exit
                destination.popEnterTransition = onTopLevelNavigateLambda as Enter
                destination.popExitTransition = showBottomBarLambda as Exit
                // Destinations are added in the order written, one d call per Screen class.
                navigationBuilder.destination(destination)
                val scor = NavDestinationLambda(0)
                val scor2 = NavDestinationLambda(1)
                val scope3 = NavDestinationLambda(0)
                val scope4 = NavDestinationLambda(1)
                val builder2: Content = { ProfileDestination(navigator) }
                val c3 = a_2(1969155354, true, builder2)
                val navigator3 = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val screen2Destination = Screen.Search::class
                val destination2 = j_2(navigator3, screen2Destination, emptyMap(), c3 as Content)
                destination2.enterTransition = scor as Enter
                destination2.exitTransition = scor2 as Exit
                destination2.popEnterTransition = scope3 as Enter
                destination2.popExitTransition = scope4 as Exit
                navigationBuilder.destination(destination2)
                val scope11 = NavDestinationLambda(0)
                val scope31 = NavDestinationLambda(1)
                val scope41 = NavDestinationLambda(5)
                val scope42 = NavDestinationLambda(6)
                val builder3: Content = { SearchDestination(navigator) }
                val c4 = a_2(-1623877349, true, builder3)
                val navigator4 = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val p = Screen.MovieDetails::class
                val destination4 = j_2(navigator4, p, emptyMap(), c4 as Content)
                destination4.enterTransition = scope11 as Enter
                destination4.exitTransition = scope31 as Exit
                destination4.popEnterTransition = scope41 as Enter
                destination4.popExitTransition = scope42 as Exit
                navigationBuilder.destination(destination4)
                val scopePage2 = NavDestinationLambda(0)
                val scopePage3 = NavDestinationLambda(1)
                val scopePage4 = NavDestinationLambda(0)
                val scopePage5 = NavDestinationLambda(1)
                val favoritesNavigator: Content = { FavoritesDestination(navigator) }
                val c5 = a_2(-921942756, true, favoritesNavigator)
                val navigatorFav = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val tvDetailScreen2Class = Screen.TvDetail::class
                val destination5 = j_2(navigatorFav, tvDetailScreen2Class, emptyMap(), c5 as Content)
                destination5.enterTransition = scopePage2 as Enter
                destination5.exitTransition = scopePage3 as Exit
                destination5.popEnterTransition = scopePage4 as Enter
                destination5.popExitTransition = scopePage5 as Exit
                navigationBuilder.destination(destination5)
                val player1 = NavDestinationLambda(0)
                val player2 = NavDestinationLambda(1)
                val player3 = NavDestinationLambda(0)
                val player4 = NavDestinationLambda(1)
                val builder4: Content = { PlayerDestination(navigator, it) }
                val c6 = a_2(-220008163, true, builder4)
                val navigator5 = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val playerScreenClass = Screen.Player::class
                val destination6 = j_2(navigator5, playerScreenClass, emptyMap(), c6 as Content)
                destination6.enterTransition = player1 as Enter
                destination6.exitTransition = player2 as Exit
                destination6.popEnterTransition = player3 as Enter
                destination6.popExitTransition = player4 as Exit
                navigationBuilder.destination(destination6)
                val genre1 = NavDestinationLambda(0)
                val genre2 = NavDestinationLambda(1)
                val genre3 = NavDestinationLambda(0)
                val genre4 = NavDestinationLambda(1)
                val builder5: Content = { GenreListDestination(navigator, it) }
                val c7 = a_2(481926430, true, builder5)
                val navigator6 = navigationBuilder.provider.getNavigator(i_2::class.java) as i_2
                val genreScreenClass = Screen.GenreList::class
                val destination7 = j_2(navigator6, genreScreenClass, emptyMap(), c7 as Content)
                destination7.enterTransition = genre1 as Enter
                destination7.exitTransition = genre2 as Exit
                destination7.popEnterTransition = genre3 as Enter
                destination7.popExitTransition = genre4 as Exit
                navigationBuilder.destination(destination7)
                // Every branch returns A_2.a as its result.
                return Unit
            }

            1 -> {
                val tmdbId = arg as Int
                // Kind 1 always opens the player with media type "movie", whatever the id refers
                // to.
                navigator.navigate(Screen.Player("movie", tmdbId))
                return Unit
            }

            2 -> {
                val tmdbId = arg as Int
                // Kinds 2 and 4 behave identically.
                navigator.navigate(Screen.MovieDetails(tmdbId))
                return Unit
            }

            3 -> {
                val id = arg as Int
                // Kind 3 and every kind above 4 behave identically and open TvDetail.
                navigator.navigate(Screen.TvDetail(id))
                return Unit
            }

            4 -> {
                val tmdbId = arg as Int
                navigator.navigate(Screen.MovieDetails(tmdbId))
                return Unit
            }

            else -> {
                val tvId = arg as Int
                navigator.navigate(Screen.TvDetail(tvId))
                return Unit
            }
        }
    }
}
