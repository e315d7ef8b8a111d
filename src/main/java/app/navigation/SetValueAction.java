/*
 * Zero-argument callback that writes a fixed value into a Compose MutableState, with the value
 * chosen by kind.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetValueAction implements Function0 {
	public final MutableState state;
	public final int kind;

	public SetValueAction(MutableState state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		// Kind 0 stores the string "HOME", kind 1 stores true and any other kind stores false, so
		// the same class serves String and Boolean states.
		switch (this.kind) {
			case 0:
				this.state.setValue("HOME");
				return Unit.INSTANCE;
			case 1:
				this.state.setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			default:
				this.state.setValue(Boolean.FALSE);
				return Unit.INSTANCE;
		}
	}
}
