/*
 * Zero-argument callback that forwards to one MovieDetailViewModel action, chosen by kind.
 */
package app.tvdetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 calls loadMovieDetails, and any other kind calls toggleWatchlist.
 */
public final class LaunchCoroutineAction implements Function0 {
	public final MovieDetailViewModel viewModel;
	public final int kind;

	public LaunchCoroutineAction(MovieDetailViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				this.viewModel.loadMovieDetails();
				return Unit.INSTANCE;
			default:
				// The toggle goes through the WatchlistTogglerKt helper, which takes the view
				// model, not a member call as in LaunchAction.
				WatchlistTogglerKt.toggleWatchlist(this.viewModel);
				return Unit.INSTANCE;
		}
	}
}
