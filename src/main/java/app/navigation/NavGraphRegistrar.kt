package app.navigation

import C2.s_2
import T.a_2
import com.bradetec.mories.ui.navigation.FavoritesDestination
import com.bradetec.mories.ui.navigation.GenreListDestination
import com.bradetec.mories.ui.navigation.MovieListDestination
import com.bradetec.mories.ui.navigation.PlayerDestination
import com.bradetec.mories.ui.navigation.ProfileDestination
import com.bradetec.mories.ui.navigation.Screen
import com.bradetec.mories.ui.navigation.SearchDestination
import h2.A_2
import t1.D_2
import t1.F
import u1.i_2
import u1.j_2

/** Registers the app's screens on the navigation graph, or navigates to a screen by id, selected by [kind]. */
class NavGraphRegistrar(@JvmField val navigator: F, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 0 expects the graph builder and registers every destination. Kinds 1–5 expect an Int
     * id, navigate with the shared navigator, and return A_2.a. A non-Int argument makes the cast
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
                val clearBackStackLambda = s_2(17)
                val onTopLevelNavigateLambda = s_2(23)
                val showBottomBarLambda = s_2(24)
                val screen4Navigator = MovieListDestination(navigator)
                val c2 = a_2(1098906467, true, screen4Navigator)
                val builder = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val screen5Navigator = Screen.Home::class
                val destination = j_2(builder, screen5Navigator, c2)
                // The lambdas are assigned before d is called, so the destination is complete when
                // it is added.
                destination.i = exitTransitionLambda
                destination.j = clearBackStackLambda
                destination.k = onTopLevelNavigateLambda
                destination.l = showBottomBarLambda
                // Destinations are added in the order written, one d call per Screen class.
                navigationBuilder.d(destination)
                val scor = s_2(25)
                val scor2 = s_2(26)
                val scope3 = s_2(27)
                val scope4 = s_2(28)
                val builder2 = ProfileDestination(navigator)
                val c3 = a_2(1969155354, true, builder2)
                val navigator3 = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val screen2Destination = Screen.Search::class
                val destination2 = j_2(navigator3, screen2Destination, c3)
                destination2.i = scor
                destination2.j = scor2
                destination2.k = scope3
                destination2.l = scope4
                navigationBuilder.d(destination2)
                val scope11 = s_2(29)
                val scope31 = NavDestinationLambda(1)
                val scope41 = NavDestinationLambda(5)
                val scope42 = NavDestinationLambda(6)
                val builder3 = SearchDestination(navigator)
                val c4 = a_2(-1623877349, true, builder3)
                val navigator4 = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val p = Screen.MovieDetail::class
                val destination4 = j_2(navigator4, p, c4)
                destination4.i = scope11
                destination4.j = scope31
                destination4.k = scope41
                destination4.l = scope42
                navigationBuilder.d(destination4)
                val scopePage2 = s_2(9)
                val scopePage3 = s_2(10)
                val scopePage4 = s_2(11)
                val scopePage5 = s_2(12)
                val favoritesNavigator = FavoritesDestination(navigator)
                val c5 = a_2(-921942756, true, favoritesNavigator)
                val navigatorFav = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val tvDetailScreen2Class = Screen.TvDetail::class
                val destination5 = j_2(navigatorFav, tvDetailScreen2Class, c5)
                destination5.i = scopePage2
                destination5.j = scopePage3
                destination5.k = scopePage4
                destination5.l = scopePage5
                navigationBuilder.d(destination5)
                val player1 = s_2(13)
                val player2 = s_2(14)
                val player3 = s_2(15)
                val player4 = s_2(16)
                val builder4 = PlayerDestination(navigator)
                val c6 = a_2(-220008163, true, builder4)
                val navigator5 = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val playerScreenClass = Screen.Player::class
                val destination6 = j_2(navigator5, playerScreenClass, c6)
                destination6.i = player1
                destination6.j = player2
                destination6.k = player3
                destination6.l = player4
                navigationBuilder.d(destination6)
                val genre1 = s_2(18)
                val genre2 = s_2(20)
                val genre3 = s_2(21)
                val genre4 = s_2(22)
                val builder5 = GenreListDestination(navigator)
                val c7 = a_2(481926430, true, builder5)
                val navigator6 = navigationBuilder.g.b(a2.e_2.u(i_2::class.java)) as i_2
                val genreScreenClass = Screen.GenreList::class
                val destination7 = j_2(navigator6, genreScreenClass, c7)
                destination7.i = genre1
                destination7.j = genre2
                destination7.k = genre3
                destination7.l = genre4
                navigationBuilder.d(destination7)
                // Every branch returns A_2.a as its result.
                return A_2.a
            }

            1 -> {
                val tmdbId = arg as Int
                // Kind 1 always opens the player with media type "movie", whatever the id refers
                // to.
                F.k(navigator, Screen.Player("movie", tmdbId))
                return A_2.a
            }

            2 -> {
                val tmdbId = arg as Int
                // Kinds 2 and 4 behave identically.
                F.k(navigator, Screen.MovieDetail(tmdbId))
                return A_2.a
            }

            3 -> {
                val id = arg as Int
                // Kind 3 and every kind above 4 behave identically and open TvDetail.
                F.k(navigator, Screen.TvDetail(id))
                return A_2.a
            }

            4 -> {
                val tmdbId = arg as Int
                F.k(navigator, Screen.MovieDetail(tmdbId))
                return A_2.a
            }

            else -> {
                val tvId = arg as Int
                F.k(navigator, Screen.TvDetail(tvId))
                return A_2.a
            }
        }
    }
}
