package app.tvdetail;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import app.tmdb.model.Season;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Selects stateData's season in the view model, loads its episodes, then clears flagState.
 */
public final class ResetStateAction implements Function0 {
	public final MutableState flagState;
	public final Season stateData;
	public final TvDetailViewModel viewModel;

	public ResetStateAction(TvDetailViewModel viewModel, Season season, MutableState mutableState) {
		this.viewModel = viewModel;
		this.stateData = season;
		this.flagState = mutableState;
	}

	@Override
	public final Object invoke() {
		int seasonNumber = this.stateData.seasonNumber;
		TvDetailViewModel tvDetailViewModel = this.viewModel;
		// Retry until the selected season is swapped into the UI state atomically.
		while (true) {
			MutableStateFlow mutableStateFlow = tvDetailViewModel.mutableUiState;
			Object value = mutableStateFlow.getValue();
			// Only the fifth field, selectedSeason, takes seasonNumber; the others are copied.
			if (mutableStateFlow.compareAndSet(value, ((TvDetailUiState) value).withSelectedSeason(seasonNumber))) {
				// Launched only after the swap succeeds, so the episode load starts with the new
				// season already in the state.
				tvDetailViewModel.loadSeasonEpisodes(seasonNumber);
				this.flagState.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			}
		}
	}
}
