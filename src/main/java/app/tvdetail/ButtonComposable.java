/*
 * Wraps the button content kinds as Kotlin three-argument function objects, so one shared instance
 * per kind can be passed wherever a function of a RowScope, a Composer and a number is taken.
 */
package app.tvdetail;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Button contents by kind, as ButtonComposable draws them: 0 Play, 1 and 2 Watch Trailer.
 */
public final class ButtonComposable implements Function3 {
	public static final ButtonComposable PLAY_CONTENT = new ButtonComposable(0);
	public static final ButtonComposable TRAILER_CONTENT = new ButtonComposable(1);
	public static final ButtonComposable TRAILER_CONTENT_ALT = new ButtonComposable(2);
	public final int kind;

	private ButtonComposable(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3) {
		// Arguments arrive untyped as scope, composer and a Number, which is masked before being
		// passed on; the result is always Unit.
		ButtonComposableKt.ButtonComposable((RowScope) obj, this.kind, (Composer) obj2, ((Number) obj3).intValue() & 14);
		return Unit.INSTANCE;
	}
}
