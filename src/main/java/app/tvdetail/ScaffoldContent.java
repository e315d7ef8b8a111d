package app.tvdetail;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.components.TopBarLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kinds 0, 2 and the default wrap contentLambda in an IconButton with a different icon. Kinds 1
 * and 3 build a top bar around one of those buttons.
 */
public final class ScaffoldContent implements Function2 {
	public final Function0 contentLambda;
	public final int kind;

	public ScaffoldContent(Function0 contentLambda, int kind) {
		this.kind = kind;
		this.contentLambda = contentLambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer0 = (Composer) obj;
				// Body runs unless the low changed bits are 2 and the composer is skipping, in
				// which case the group is skipped whole.
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer0).getSkipping()) {
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, ComposableLambdas.menuLambda, composer0, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer0).skipToGroupEnd();
				return Unit.INSTANCE;
			case 1:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
					float defaultHeight = I.Q0_2.a;
					I.P0_2 topBarColors = I.Q0_2.a(c2.a_2.c, 0L, composer, 30);
					s.F windowInsets = s.c_2.d(0);
					// The nested kind 0 instance gets the same contentLambda, so the top bar's
					// button invokes it on click.
					I.m_2.b(ComposableLambdas.backButtonLambda, null, T.b_2.b(1555022427, new ScaffoldContent(this.contentLambda, 0), composer), null, 0.0f, windowInsets, topBarColors, composer, 390);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer).skipToGroupEnd();
				return Unit.INSTANCE;
			case 2:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, ComposableLambdasExtra.itemLambdaAlt, composer2, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer2).skipToGroupEnd();
				return Unit.INSTANCE;
			case 3:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
					float defaultHeight2 = I.Q0_2.a;
					I.P0_2 topBarColors2 = I.Q0_2.a(c2.a_2.c, 0L, composer3, 30);
					s.F windowInsets2 = s.c_2.d(0);
					// Same layout as kind 1, but with the empty item slot and a kind 2 button
					// using the alternate back icon.
					I.m_2.b(ComposableLambdasExtra.itemLambda, null, T.b_2.b(2076859007, new ScaffoldContent(this.contentLambda, 2), composer3), null, 0.0f, windowInsets2, topBarColors2, composer3, 390);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer3).skipToGroupEnd();
				return Unit.INSTANCE;
			default:
				Composer composer4 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, TopBarLambdas.topBarLambda, composer4, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer4).skipToGroupEnd();
				return Unit.INSTANCE;
		}
	}
}
