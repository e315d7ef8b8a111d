package app.tvdetail;

import androidx.compose.runtime.MutableState;

import app.tmdb.model.Season;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Selects season in the view model, loads its episodes, then closes the season menu.
 */
public final class ResetStateAction implements Function0 {
	public final MutableState menuExpanded;
	public final Season season;
	public final TvDetailViewModel viewModel;

	public ResetStateAction(TvDetailViewModel viewModel, Season season, MutableState menuExpanded) {
		this.viewModel = viewModel;
		this.season = season;
		this.menuExpanded = menuExpanded;
	}

	@Override
	public final Object invoke() {
		int seasonNumber = this.season.seasonNumber;
		// Retry until the selected season is swapped into the UI state atomically.
		while (true) {
			MutableStateFlow mutableStateFlow = this.viewModel.mutableUiState;
			Object value = mutableStateFlow.getValue();
			// Only the fifth field, selectedSeason, takes seasonNumber; the others are copied.
			if (mutableStateFlow.compareAndSet(value, ((TvDetailUiState) value).withSelectedSeason(seasonNumber))) {
				// Launched only after the swap succeeds, so the episode load starts with the new
				// season already in the state.
				this.viewModel.loadSeasonEpisodes(seasonNumber);
				this.menuExpanded.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			}
		}
	}
}
