/*
 * Builds the app's navigation graph and handles id-based navigation requests through one Function1
 * whose behaviour depends on kind. Kind 0 receives a NavGraphBuilder and registers six route
 * classes. Each is paired with a composable content lambda and four transition lambdas taken from
 * NavDestinationLambda. Kinds 1–5 receive an Int and navigate the shared NavHostController to a
 * route object. The navigator captured at construction is used both inside the content lambdas and
 * for those navigate calls. The route classes those kinds navigate to (Player, MovieDetails,
 * TvDetail) are among the ones kind 0 registers.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import com.bradetec.mories.ui.navigation.FavoritesDestination
import com.bradetec.mories.ui.navigation.GenreListDestination
import com.bradetec.mories.ui.navigation.MovieListDestination
import com.bradetec.mories.ui.navigation.PlayerDestination
import com.bradetec.mories.ui.navigation.ProfileDestination
import com.bradetec.mories.ui.navigation.Screen
import com.bradetec.mories.ui.navigation.SearchDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder

/**
 * Shape of a destination's content: a composable run inside AnimatedContentScope that receives the
 * back stack entry for the shown route. The composableLambdaInstance results below are cast to
 * this type.
 */
private typealias Content = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
/**
 * Enter and Exit describe transition factories run with the transition scope as receiver. On the
 * JVM such a receiver function is a Function1 of that scope, which is why NavDestinationLambda
 * instances can be cast to them.
 */
private typealias Enter = AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
private typealias Exit = AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?

/** Registers the app's screens on the navigation graph, or navigates to a screen by id, selected by [kind]. */
class NavGraphRegistrar(@JvmField val navigator: NavHostController, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 0 expects the graph builder and registers every destination. Kinds 1–5 expect an Int
     * id, navigate with the shared navigator, and return Unit. A non-Int argument makes the cast
     * fail.
     */
    override fun invoke(arg: Any?): Any? {
        // The when is used as a statement, and every branch, including else, returns explicitly,
        // so control never reaches the end of the function.
        when (kind) {
            // A non-NavGraphBuilder argument makes the cast below throw before anything is
            // registered.
            0 -> {
                // Each destination repeats the same steps. Wrap the content in composableLambdaInstance,
                // look up the ComposeNavigator in provider, build a ComposeNavigatorDestinationBuilder
                // for a Screen class, set its four lambdas, then add it with destination.
                val navigationBuilder = arg as NavGraphBuilder
                // These kinds all resolve to no animation: kinds 4 and 0 give EnterTransition.None
                // and kind 1 gives ExitTransition.None. The same holds for every destination
                // below, including MovieDetails, whose pop lambdas use kinds 5 and 6 and return
                // EnterTransition.None and ExitTransition.None.
                val homeEnter = NavDestinationLambda(4)
                val homeExit = NavDestinationLambda(1)
                val homePopEnter = NavDestinationLambda(0)
                val homePopExit = NavDestinationLambda(1)
                val homeContent: Content = { MovieListDestination(navigator) }
                // The first argument is a fixed key for this composable lambda and differs for
                // each destination; true marks the lambda as tracked. The content captures
                // navigator from the enclosing class.
                val homeLambda = composableLambdaInstance(1098906467, true, homeContent)
                // The ComposeNavigator is fetched from the builder's provider for each
                // destination, so every builder is tied to the navigator that will display it.
                val homeNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val homeRoute = Screen.Home::class
                // The route is given as a class, so the destination matches route objects of that
                // type. The empty map supplies no custom argument types, so route properties such
                // as the Int id of MovieDetails must use types the navigation library handles by
                // default.
                val homeDestination = ComposeNavigatorDestinationBuilder(homeNavigator, homeRoute, emptyMap(), homeLambda as Content)
                // The lambdas are assigned before destination is called, so the destination is complete when
                // it is added.
                homeDestination.enterTransition = homeEnter as Enter
                // Exit lambdas are cast to Exit and enter lambdas to Enter; a lambda of the other
                // kind would pass the erased cast and fail only when the transition runs.
                homeDestination.exitTransition = homeExit as Exit
                homeDestination.popEnterTransition = homePopEnter as Enter
                homeDestination.popExitTransition = homePopExit as Exit
                // Destinations are added in the order written, one destination call per Screen class.
                navigationBuilder.destination(homeDestination)
                val searchEnter = NavDestinationLambda(0)
                val searchExit = NavDestinationLambda(1)
                val searchPopEnter = NavDestinationLambda(0)
                val searchPopExit = NavDestinationLambda(1)
                val searchContent: Content = { ProfileDestination(navigator) }
                val searchLambda = composableLambdaInstance(1969155354, true, searchContent)
                val searchNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val searchRoute = Screen.Search::class
                val searchDestination = ComposeNavigatorDestinationBuilder(searchNavigator, searchRoute, emptyMap(), searchLambda as Content)
                searchDestination.enterTransition = searchEnter as Enter
                searchDestination.exitTransition = searchExit as Exit
                searchDestination.popEnterTransition = searchPopEnter as Enter
                searchDestination.popExitTransition = searchPopExit as Exit
                navigationBuilder.destination(searchDestination)
                val movieDetailsEnter = NavDestinationLambda(0)
                val movieDetailsExit = NavDestinationLambda(1)
                val movieDetailsPopEnter = NavDestinationLambda(5)
                val movieDetailsPopExit = NavDestinationLambda(6)
                val movieDetailsContent: Content = { SearchDestination(navigator) }
                val movieDetailsLambda = composableLambdaInstance(-1623877349, true, movieDetailsContent)
                val movieDetailsNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val movieDetailsRoute = Screen.MovieDetails::class
                val movieDetailsDestination = ComposeNavigatorDestinationBuilder(movieDetailsNavigator, movieDetailsRoute, emptyMap(), movieDetailsLambda as Content)
                movieDetailsDestination.enterTransition = movieDetailsEnter as Enter
                movieDetailsDestination.exitTransition = movieDetailsExit as Exit
                movieDetailsDestination.popEnterTransition = movieDetailsPopEnter as Enter
                movieDetailsDestination.popExitTransition = movieDetailsPopExit as Exit
                navigationBuilder.destination(movieDetailsDestination)
                val tvDetailEnter = NavDestinationLambda(0)
                val tvDetailExit = NavDestinationLambda(1)
                val tvDetailPopEnter = NavDestinationLambda(0)
                val tvDetailPopExit = NavDestinationLambda(1)
                val tvDetailContent: Content = { FavoritesDestination(navigator) }
                val tvDetailLambda = composableLambdaInstance(-921942756, true, tvDetailContent)
                val tvDetailNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val tvDetailRoute = Screen.TvDetail::class
                val tvDetailDestination = ComposeNavigatorDestinationBuilder(tvDetailNavigator, tvDetailRoute, emptyMap(), tvDetailLambda as Content)
                tvDetailDestination.enterTransition = tvDetailEnter as Enter
                tvDetailDestination.exitTransition = tvDetailExit as Exit
                tvDetailDestination.popEnterTransition = tvDetailPopEnter as Enter
                tvDetailDestination.popExitTransition = tvDetailPopExit as Exit
                navigationBuilder.destination(tvDetailDestination)
                val playerEnter = NavDestinationLambda(0)
                val playerExit = NavDestinationLambda(1)
                val playerPopEnter = NavDestinationLambda(0)
                val playerPopExit = NavDestinationLambda(1)
                // Player and GenreList pass the back stack entry to their content, so those
                // screens can read the arguments of the route they were opened with; the earlier
                // destinations ignore it.
                val playerContent: Content = { PlayerDestination(navigator, it) }
                val playerLambda = composableLambdaInstance(-220008163, true, playerContent)
                val playerNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val playerRoute = Screen.Player::class
                val playerDestination = ComposeNavigatorDestinationBuilder(playerNavigator, playerRoute, emptyMap(), playerLambda as Content)
                playerDestination.enterTransition = playerEnter as Enter
                playerDestination.exitTransition = playerExit as Exit
                playerDestination.popEnterTransition = playerPopEnter as Enter
                playerDestination.popExitTransition = playerPopExit as Exit
                navigationBuilder.destination(playerDestination)
                val genreListEnter = NavDestinationLambda(0)
                val genreListExit = NavDestinationLambda(1)
                val genreListPopEnter = NavDestinationLambda(0)
                val genreListPopExit = NavDestinationLambda(1)
                val genreListContent: Content = { GenreListDestination(navigator, it) }
                val genreListLambda = composableLambdaInstance(481926430, true, genreListContent)
                val genreListNavigator = navigationBuilder.provider.getNavigator(ComposeNavigator::class.java)
                val genreListRoute = Screen.GenreList::class
                val genreListDestination = ComposeNavigatorDestinationBuilder(genreListNavigator, genreListRoute, emptyMap(), genreListLambda as Content)
                genreListDestination.enterTransition = genreListEnter as Enter
                genreListDestination.exitTransition = genreListExit as Exit
                genreListDestination.popEnterTransition = genreListPopEnter as Enter
                genreListDestination.popExitTransition = genreListPopExit as Exit
                navigationBuilder.destination(genreListDestination)
                // Every branch returns Unit as its result.
                return Unit
            }

            1 -> {
                // A non-Int argument, including null, fails this cast with an exception before any
                // navigation happens.
                val tmdbId = arg as Int
                // Player always receives the literal media type "movie" here. For example, an id
                // of 550 navigates to Screen.Player("movie", 550).
                navigator.navigate(Screen.Player("movie", tmdbId))
                return Unit
            }

            2 -> {
                val tmdbId = arg as Int
                // Kinds 2 and 4 behave the same way: both open MovieDetails for the given id.
                navigator.navigate(Screen.MovieDetails(tmdbId))
                return Unit
            }

            3 -> {
                val id = arg as Int
                // Kind 3 and the else branch both open TvDetail with the id unchanged.
                navigator.navigate(Screen.TvDetail(id))
                return Unit
            }

            4 -> {
                val tmdbId = arg as Int
                navigator.navigate(Screen.MovieDetails(tmdbId))
                return Unit
            }

            else -> {
                // The else branch takes kind 5 and every kind outside 0–4, including negative
                // ones. For example, kind 5 with 1399 navigates to Screen.TvDetail(1399).
                val tvId = arg as Int
                navigator.navigate(Screen.TvDetail(tvId))
                return Unit
            }
        }
    }
}
