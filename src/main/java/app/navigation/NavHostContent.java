package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.bradetec.mories.ui.navigation.AppNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AppNavGraph; it keeps the original navigator, modifier and changed flags so a
 * recomposition can call the graph again with them.
 */
public final class NavHostContent implements Function2 {
	public final NavHostController navigator;
	public final Modifier modifier;
	public final int flags;

	public NavHostContent(NavHostController navigator, Modifier modifier, int flags) {
		this.navigator = navigator;
		this.modifier = modifier;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The second argument is not read, because the flags come from the stored field.
		Composer composer = (Composer) obj;
		// Restart lambda: re-invokes the graph with the forced-recompose flag set.
		AppNavigation.AppNavGraph(this.navigator, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
		return Unit.INSTANCE;
	}
}
