package app.tvdetail;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 starts MovieDetailLoader, and any other kind starts WatchlistToggler.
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
				MovieDetailViewModel viewModel = this.viewModel;
				// Each call launches a new coroutine in viewModelScope, which is cancelled when
				// the view model is cleared.
				viewModel.loadMovieDetails();
				return Unit.INSTANCE;
			default:
				MovieDetailViewModel viewModel2 = this.viewModel;
				WatchlistTogglerKt.toggleWatchlist(viewModel2);
				return Unit.INSTANCE;
		}
	}
}
