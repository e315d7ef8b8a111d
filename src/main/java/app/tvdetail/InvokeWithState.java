package app.tvdetail;

import androidx.compose.runtime.MutableState;

import model.Episode;
import model.TvDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Click handler that passes a section id, the current season and an episode number to onChange.
 */
public final class InvokeWithState implements Function0 {
	public final Function3 onChange;
	public final TvDetail stateA;
	public final Episode stateB;
	public final MutableState stateC;

	public InvokeWithState(Function3 onChange, TvDetail seasonsSection, Episode seasonsSectionOne, MutableState mutableState) {
		this.onChange = onChange;
		this.stateA = seasonsSection;
		this.stateB = seasonsSectionOne;
		this.stateC = mutableState;
	}

	@Override
	public final Object invoke() {
		// selectedSeason is read at click time rather than captured, so season changes made after
		// creation are seen. stateC must hold a TvDetailUiState.
		this.onChange.invoke(this.stateA.id, ((TvDetailUiState) this.stateC.getValue()).selectedSeason, this.stateB.episodeNumber);
		return Unit.INSTANCE;
	}
}
