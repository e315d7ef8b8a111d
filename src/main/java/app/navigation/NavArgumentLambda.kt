package app.navigation

import kotlinx.coroutines.Job
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import com.bradetec.mories.ui.navigation.Screen
import androidx.navigation.NavHostController

/**
 * Kinds 0–3 take an (id, media type) pair and navigate with the NavHostController held in argument.
 * Other kinds compare one element of an emitting context against the collector's CoroutineContext
 * held in argument.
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
                    (argument as NavHostController).navigate(Screen.MovieDetails(tmdbId))
                } else {
                    (argument as NavHostController).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            1 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    (argument as NavHostController).navigate(Screen.MovieDetails(tmdbId))
                } else {
                    (argument as NavHostController).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            2 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    // Kind 2 plays movies directly but opens the detail screen for other types.
                    (argument as NavHostController).navigate(Screen.Player("movie", tmdbId))
                } else {
                    (argument as NavHostController).navigate(Screen.TvDetail(tmdbId))
                }
                Unit
            }
            3 -> {
                val tvId = arg1 as Int
                if (arg2 as String == "movie") {
                    (argument as NavHostController).navigate(Screen.MovieDetails(tvId))
                } else {
                    (argument as NavHostController).navigate(Screen.TvDetail(tvId))
                }
                Unit
            }
            else -> {
                // This branch folds over context elements, counting those that match the
                // collector's context.
                val index = arg1 as Int
                val element = arg2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (argument as CoroutineContext)[key]
                if (key === Job) {
                    val job = collectElement as Job?
                    var expectedChild = element as Job?
                    // Walk up through scope coroutines until reaching the collector's job or a non-scope job
                    while (true) {
                        // A null job ends the walk with null.
                        if (expectedChild == null) {
                            break
                        }
                        // Stop at the collector's job or at the first parent that is not a coroutine
                        // scope.
                        if (expectedChild === job || expectedChild !is CoroutineScope) {
                            break
                        }
                        expectedChild = expectedChild.parent
                    }
                    // Throws IllegalStateException unless the emitter's job reaches the
                    // collector's job through coroutine scopes only.
                    check(expectedChild === job) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $expectedChild, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // The job element counts only when the collector has a job.
                    if (job != null) index + 1 else index
                } else {
                    // Returns Integer.MIN_VALUE as soon as an element differs from the
                    // collector's. Otherwise the element is counted.
                    if (element !== collectElement) Integer.MIN_VALUE
                    else index + 1
                }
            }
        }
}
