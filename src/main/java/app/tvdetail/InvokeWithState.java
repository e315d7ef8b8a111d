package app.tvdetail;

import androidx.compose.runtime.MutableState;

import model.Episode;
import model.TvDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Click handler that passes a show id, the current season and an episode number to onChange.
 */
public final class InvokeWithState implements Function0 {
	public final Function3 onChange;
	public final TvDetail tvDetail;
	public final Episode episode;
	public final MutableState uiState;

	public InvokeWithState(Function3 onChange, TvDetail tvDetail, Episode episode, MutableState uiState) {
		this.onChange = onChange;
		this.tvDetail = tvDetail;
		this.episode = episode;
		this.uiState = uiState;
	}

	@Override
	public final Object invoke() {
		// selectedSeason is read at click time rather than captured, so season changes made after
		// creation are seen. uiState must hold a TvDetailUiState.
		this.onChange.invoke(this.tvDetail.id, ((TvDetailUiState) this.uiState.getValue()).selectedSeason, this.episode.episodeNumber);
		return Unit.INSTANCE;
	}
}
