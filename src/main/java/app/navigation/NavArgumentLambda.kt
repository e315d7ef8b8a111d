package app.navigation

import kotlinx.coroutines.Job as d0_2
import kotlinx.coroutines.Job as e0_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext as C_2
import kotlinx.coroutines.CoroutineScope as r_2
import com.bradetec.mories.ui.navigation.Screen
import kotlin.coroutines.CoroutineContext.Element as f_2
import androidx.navigation.NavHostController as F

/**
 * Kinds 0–3 take an (id, media type) pair and navigate with the F held in argument. Other kinds
 * compare one element of an emitting context against the collector's C_2 held in argument.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NavArgumentLambda(@JvmField val kind: Int, @JvmField val argument: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        when (kind) {
            0 -> {
                val tmdbId = arg1 as Int
                // Any type other than exactly "movie", including null-free strings like "tv",
                // opens TvDetail.
                if (arg2 as String == "movie") {
                    (argument as F).navigate(Screen.MovieDetails(tmdbId))
                } else {
                    (argument as F).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            1 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    (argument as F).navigate(Screen.MovieDetails(tmdbId))
                } else {
                    (argument as F).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            2 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    // Kind 2 plays movies directly but opens the detail screen for other types.
                    (argument as F).navigate(Screen.Player("movie", tmdbId))
                } else {
                    (argument as F).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            3 -> {
                val tvId = arg1 as Int
                if (arg2 as String == "movie") {
                    (argument as F).navigate(Screen.MovieDetails(tvId))
                } else {
                    (argument as F).navigate(Screen.TvDetail(tvId))
                }
                Unit
            }
            else -> {
                // This branch folds over context elements, counting those that match the
                // collector's context.
                val index = arg1 as Int
                val gContext = arg2 as f_2
                val key = gContext.key
                val collectElement = (argument as C_2)[key]
                if (key === d0_2) {
                    val job = collectElement as e0_2?
                    val job2 = gContext as e0_2?
                    var expectedChild: e0_2? = job2
                    // Walk up through scope coroutines until reaching the collector's job or a non-scope job
                    while (true) {
                        // A null job ends the walk with null.
                        if (expectedChild == null) {
                            expectedChild = null
                            break
                        }
                        // Stop at the collector's job or at the first parent that is not an r_2
                        // scope.
                        if (expectedChild === job || expectedChild !is r_2) {
                            break
                        }
                        val parent0 = expectedChild
                        val parent1 = parent0.parent
                        expectedChild = parent1
                    }
                    // Throws IllegalStateException unless the emitter's job reaches the
                    // collector's job through r_2 scopes only.
                    check(expectedChild === job) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $expectedChild, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // The job element counts only when the collector has a job.
                    if (job != null) index + 1 else index
                } else {
                    // Returns Integer.MIN_VALUE as soon as an element differs from the
                    // collector's. Otherwise the element is counted.
                    if (gContext !== collectElement) Integer.MIN_VALUE
                    else index + 1
                }
            }
        }
}
