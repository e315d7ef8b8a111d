/*
 * Single-activity entry point: the activity sets Compose content once. AppContent wraps the
 * navigation graph in a dark Material theme with a four-tab bottom bar. The bar reads the current
 * back-stack entry as state, so the highlighted tab follows every navigation, including Back and
 * in-screen links.
 */
package com.bradetec.mories

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.NavigationClickAction
import app.theme.AccentRed
import app.theme.DarkBackground
import app.theme.TextSecondary
import com.bradetec.mories.ui.navigation.AppNavGraph
import com.bradetec.mories.ui.navigation.Screen
import dagger.hilt.android.AndroidEntryPoint
import theme.CardBackgroundColor

/**
 * Hilt injects this activity through its Hilt_MainActivity base, which extends the
 * ComponentActivity named in the annotation.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is remembered inside setContent, so it survives recomposition and is the
        // one both the bar and the graph use.
        setContent { AppContent(rememberNavController()) }
    }
}

/**
 * Only these roles are overridden; every other colour keeps the darkColorScheme default.
 */
private val colors = darkColorScheme(
    primary = AccentRed,
    background = DarkBackground,
    surface = DarkBackground,
    surfaceVariant = CardBackgroundColor,
    onSurfaceVariant = TextSecondary,
)

/** The app's screen: the dark theme, the bottom bar and the navigation graph. */
@Composable
fun AppContent(navController: NavHostController) {
    MaterialTheme(colorScheme = colors) {
        val entry by navController.currentBackStackEntryAsState()
        // destination is null until the graph has set its first entry, and until then no tab is
        // selected.
        val destination = entry?.destination
        // The Scaffold's inner padding is passed to the graph, which keeps screen content clear of
        // the bottom bar.
        Scaffold(
            bottomBar = {
                NavigationBar(containerColor = CardBackgroundColor) {
                    // Home pops everything above Home and reuses the existing entry. So after
                    // Home, Favorites, Profile, a tap on Home leaves just Home on the stack.
                    NavigationBarItem(
                        selected = destination?.hasRoute<Screen.Home>() == true,
                        onClick = { navController.navigate(Screen.Home) { popUpTo(Screen.Home); launchSingleTop = true } },
                        icon = { Icon(Icons.Filled.Home, null) },
                        label = { Text("Home") },
                    )
                    // Search's tap builds a NavigationClickAction for this controller on each
                    // click and runs it.
                    NavigationBarItem(
                        selected = destination?.hasRoute<Screen.Search>() == true,
                        onClick = { NavigationClickAction(navController, 5).invoke() },
                        icon = { Icon(Icons.Filled.Search, null) },
                        label = { Text("Search") },
                    )
                    // Favorites and Profile only avoid a duplicate top entry and stack on whatever
                    // is there. So Back from a Profile opened after Favorites returns to
                    // Favorites.
                    NavigationBarItem(
                        selected = destination?.hasRoute<Screen.Favorites>() == true,
                        onClick = { navController.navigate(Screen.Favorites) { launchSingleTop = true } },
                        icon = { Icon(Icons.Filled.Favorite, null) },
                        label = { Text("Favorites") },
                    )
                    NavigationBarItem(
                        selected = destination?.hasRoute<Screen.Profile>() == true,
                        onClick = { navController.navigate(Screen.Profile) { launchSingleTop = true } },
                        icon = { Icon(Icons.Filled.Person, null) },
                        label = { Text("Profile") },
                    )
                }
            },
        ) { innerPadding ->
            AppNavGraph(navController, Modifier.padding(innerPadding))
        }
    }
}
