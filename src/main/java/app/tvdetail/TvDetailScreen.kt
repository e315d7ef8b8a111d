/*
 * Draws a show's detail page: a back bar that pops the navigation stack, then a shimmer while
 * loading, an error with retry, or ShowDetailScreen once the show is there. Episode clicks
 * navigate to the player with the given show id, season and episode plus the show's name.
 */
package app.tvdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.components.ErrorMessage
import app.navigation.NavGraphRegistrar
import com.bradetec.mories.ui.navigation.Screen
import shimmer.ShimmerFeedSkeleton

@Composable
fun TvDetailScreen(navController: NavHostController, viewModel: TvDetailViewModel = hiltViewModel()) {
    // The view model's state is mirrored into a remembered holder seeded with its current value.
    // The effect keyed on viewModel copies each emission in, and the holder and the menu flag go
    // down to ShowDetailScreen, which reads the same values.
    val uiState = remember { mutableStateOf(viewModel.uiState.value) }
    LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
    val menuOpen = remember { mutableStateOf(false) }
    val context = LocalContext.current
    Scaffold(topBar = { ScaffoldContent({ navController.popBackStack() }, 3).invoke(currentComposer, 0) }) { innerPadding ->
        val show = uiState.value.tvDetail
        val error = uiState.value.error
        when {
            uiState.value.isLoading -> ShimmerFeedSkeleton()
            error != null -> Column(Modifier.padding(innerPadding)) {
                ErrorMessage(error) { LaunchAction(viewModel, 0).invoke() }
            }
            show != null -> ShowDetailScreen(
                show,
                { NavGraphRegistrar(navController, 3).invoke(it) },
                viewModel,
                context,
                uiState,
                menuOpen,
                { tvId, season, episode -> navController.navigate(Screen.Player("tv", tvId, season, episode, show.name)) },
            )(innerPadding)
        }
    }
}
