/*
 * Immutable state of the show detail screen; withSelectedSeason returns a copy with only the
 * season changed.
 */
package app.tvdetail

import model.Episode
import model.TvDetail

data class TvDetailUiState(
    val isLoading: Boolean,
    val error: String?,
    val tvDetail: TvDetail?,
    val isInWatchlist: Boolean,
    @JvmField val selectedSeason: Int,
    val seasonEpisodes: List<Episode>,
    val isSeasonLoading: Boolean,
) {
    /** For Java, which can't call copy with defaults. */
    fun withSelectedSeason(season: Int) = copy(selectedSeason = season)
}
