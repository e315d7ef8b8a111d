/*
 * Zero-argument click callback that acts on a NavController, with the action chosen by kind.
 */
package app.navigation;

import androidx.navigation.NavController;

import com.bradetec.mories.ui.navigation.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationClickAction implements Function0 {
	public final NavController navigator;
	public final int kind;

	public NavigationClickAction(NavController navigator, int kind) {
		this.kind = kind;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke() {
		// Kinds 0 through 4 each pop the back stack with identical code. Any other kind, for
		// example 5 or -1, navigates to Screen.Search.
		switch (this.kind) {
			case 0:
				this.navigator.popBackStack();
				return Unit.INSTANCE;
			case 1:
				this.navigator.popBackStack();
				return Unit.INSTANCE;
			case 2:
				this.navigator.popBackStack();
				return Unit.INSTANCE;
			case 3:
				this.navigator.popBackStack();
				return Unit.INSTANCE;
			case 4:
				this.navigator.popBackStack();
				return Unit.INSTANCE;
			default:
				this.navigator.navigate(Screen.Search.INSTANCE);
				return Unit.INSTANCE;
		}
	}
}
