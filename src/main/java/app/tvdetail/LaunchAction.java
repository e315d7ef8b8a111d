/*
 * Zero-argument callback that forwards to one TvDetailViewModel action, chosen by kind, and
 * returns Unit.
 */
package app.tvdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls loadTvDetails, and any other kind calls toggleWatchlist.
 */
public final class LaunchAction implements Function0 {
	public final TvDetailViewModel viewModel;
	public final int kind;

	public LaunchAction(TvDetailViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke() {
		// Only kind 0 loads details; 1, -1 or any other value toggles the watchlist.
		switch (this.kind) {
			case 0:
				this.viewModel.loadTvDetails();
				return Unit.INSTANCE;
			default:
				this.viewModel.toggleWatchlist();
				return Unit.INSTANCE;
		}
	}
}
