package app.navigation

import C2.d0_2
import C2.e0_2
import C2.l_2
import C2.m0_2
import G2.C_2
import H2.r_2
import com.bradetec.mories.ui.navigation.Screen
import h2.A_2
import l2.f_2
import t1.F

/**
 * Kinds 0–3 take an (id, media type) pair and navigate with the F held in argument. Other kinds
 * compare one element of an emitting context against the collector's C_2 held in argument.
 */
class NavArgumentLambda(@JvmField val kind: Int, @JvmField val argument: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        when (kind) {
            0 -> {
                val tmdbId = arg1 as Int
                // Any type other than exactly "movie", including null-free strings like "tv",
                // opens TvDetail.
                if (arg2 as String == "movie") {
                    F.k(argument as F, Screen.MovieDetail(tmdbId))
                } else {
                    F.k(argument as F, Screen.TvDetail(tmdbId))
                }
                A_2.a
            }
            1 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    F.k(argument as F, Screen.MovieDetail(tmdbId))
                } else {
                    F.k(argument as F, Screen.TvDetail(tmdbId))
                }
                A_2.a
            }
            2 -> {
                val tmdbId = arg1 as Int
                if (arg2 as String == "movie") {
                    // Kind 2 plays movies directly but opens the detail screen for other types.
                    F.k(argument as F, Screen.Player("movie", tmdbId))
                } else {
                    F.k(argument as F, Screen.TvDetail(tmdbId))
                }
                A_2.a
            }
            3 -> {
                val tvId = arg1 as Int
                if (arg2 as String == "movie") {
                    F.k(argument as F, Screen.MovieDetail(tvId))
                } else {
                    F.k(argument as F, Screen.TvDetail(tvId))
                }
                A_2.a
            }
            else -> {
                // This branch folds over context elements, counting those that match the
                // collector's context.
                val index = arg1 as Int
                val gContext = arg2 as f_2
                val key = gContext.getKey()
                val collectElement = (argument as C_2).e[key]
                if (key === d0_2.d) {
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
                        val parent1 = m0_2.e[parent0] as l_2?
                        expectedChild = parent1?.getParent()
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
