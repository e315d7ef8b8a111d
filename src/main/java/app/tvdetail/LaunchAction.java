package app.tvdetail;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 starts TvDetailsLoadCoroutine, and any other kind starts WatchlistToggleCoroutine.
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
		switch (this.kind) {
			case 0:
				TvDetailViewModel viewModel = this.viewModel;
				// Every call launches another coroutine, cancelled when the view model is cleared.
				viewModel.loadTvDetails();
				return Unit.INSTANCE;
			default:
				TvDetailViewModel viewModel2 = this.viewModel;
				viewModel2.toggleWatchlist();
				return Unit.INSTANCE;
		}
	}
}
