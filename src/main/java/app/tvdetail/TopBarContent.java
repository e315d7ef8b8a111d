/*
 * Composable slot content that casts its data object according to kind. Kind 0 treats it as a
 * Season and draws SeasonItemText, while any other kind treats it as a TopBarItem and draws
 * TopBarTitle. Both branches skip their group when the changed flags' low bits are 2 and the
 * composer is skipping.
 */
package app.tvdetail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.tmdb.model.Season;
import app.ui.components.ComponentsKt;
import app.ui.components.TopBarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarContent implements Function2 {
	public final Object data;
	public final int kind;

	public TopBarContent(int kind, Object data) {
		this.kind = kind;
		this.data = data;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
					// data must be a Season here, or the cast throws ClassCastException.
					SeasonSelectionKt.SeasonItemText((Season) this.data, composer, 0);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer).skipToGroupEnd();
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
					// The title is drawn bold.
					ComponentsKt.TopBarTitle((TopBarItem) this.data, composer2, 0);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer2).skipToGroupEnd();
				return Unit.INSTANCE;
		}
	}
}
