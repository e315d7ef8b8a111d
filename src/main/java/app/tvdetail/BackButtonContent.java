/*
 * Composable slot content with four shared instances. Kinds 0 and 2 emit nothing, while kinds 1
 * and 3 draw the back icon through IconTokensKt.BackIcon. Every branch reads the changed-flags
 * integer passed as the second argument. It skips to the end of its group when the low two bits
 * are 2, meaning no input changed, and the composer is skipping. Kinds 0 and 2 run identical code,
 * as do kinds 1 and 3, so each pair differs only by instance.
 */
package app.tvdetail;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.common.DtoMappers;
import app.ui.icons.IconTokens;
import app.ui.icons.IconTokensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent implements Function2 {
	public static final BackButtonContent EMPTY_CONTENT = new BackButtonContent(0);
	public static final BackButtonContent BACK_ICON = new BackButtonContent(1);
	public static final BackButtonContent EMPTY_CONTENT_ALT = new BackButtonContent(2);
	public static final BackButtonContent BACK_ICON_ALT = new BackButtonContent(3);
	public final int kind;

	public BackButtonContent(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				// Empty slot: nothing is emitted, only skipping is handled.
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
					((ComposerImpl) composer).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				// The icon is drawn unless both skip conditions hold: flags of 0, or flags of 2
				// while the composer is not skipping, still emit it.
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
					IconTokensKt.BackIcon(composer2, 0);
				} else {
					((ComposerImpl) composer2).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
					((ComposerImpl) composer3).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				Composer composer4 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
					IconTokensKt.BackIcon(composer4, 0);
				} else {
					((ComposerImpl) composer4).skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
