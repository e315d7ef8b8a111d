package app.tvdetail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.tmdb.model.Season;
import app.ui.components.TopBarItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The type of data depends on kind: kind 0 needs a Season, and other kinds need a TopBarItem. A
 * mismatch throws ClassCastException during composition.
 */
public final class TopBarContent implements Function2 {
	public final Object data;
	public final int kind;

	public TopBarContent(int i, Object obj) {
		this.kind = i;
		this.data = obj;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
					TextKt.Text(((Season) this.data).name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer).skipToGroupEnd();
				return Unit.INSTANCE;
			default:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
					// Mask 131038 is 131070 minus 32, clearing bit 5, so the sixth argument is
					// used instead of its default.
					TextKt.Text(((TopBarItem) this.data).title, null, 0L, 0L, null, J0.A_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 131038);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer2).skipToGroupEnd();
				return Unit.INSTANCE;
		}
	}
}
