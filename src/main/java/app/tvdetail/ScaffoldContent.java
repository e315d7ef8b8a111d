/*
 * Composable slot content that picks a top-bar layout by kind and carries contentLambda as the
 * click callback. Kinds 1 and 3 draw AppTopBar with an empty first slot and a remembered second
 * slot. That second slot is a new ScaffoldContent of kind 0 or 2, which draws an IconButton whose
 * onClick is the same contentLambda and whose icon is a back-icon lambda. The default kind draws
 * an IconButton with TopBarLambdas.topBarLambda as its content. Each branch skips to its group end
 * when the changed flags' low bits are 2 and the composer is skipping.
 */
package app.tvdetail;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.components.ComponentsKt;
import app.ui.components.TopBarLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer0).getSkipping()) {
					// contentLambda sits in the onClick position, so a tap on the icon button runs
					// it.
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, (Function2) ComposableLambdas.backIconLambda, composer0, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer0).skipToGroupEnd();
				return Unit.INSTANCE;
			case 1:
				Composer composer = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
					// rememberComposableLambda keeps one lambda object for this call site across
					// recompositions, wrapping a kind 0 instance that shares this contentLambda.
					ComponentsKt.AppTopBar((Function2) ComposableLambdas.emptyContentLambda, (Function2) ComposableLambdaKt.rememberComposableLambda(1555022427, true, new ScaffoldContent(this.contentLambda, 0), composer, 54), composer, 54);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer).skipToGroupEnd();
				return Unit.INSTANCE;
			case 2:
				Composer composer2 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, (Function2) ComposableLambdasExtra.backIconLambdaAlt, composer2, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer2).skipToGroupEnd();
				return Unit.INSTANCE;
			case 3:
				Composer composer3 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
					// Mirrors kind 1 with the Alt lambdas and a kind 2 wrapper.
					ComponentsKt.AppTopBar((Function2) ComposableLambdasExtra.emptyContentLambdaAlt, (Function2) ComposableLambdaKt.rememberComposableLambda(2076859007, true, new ScaffoldContent(this.contentLambda, 2), composer3, 54), composer3, 54);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer3).skipToGroupEnd();
				return Unit.INSTANCE;
			default:
				Composer composer4 = (Composer) obj;
				if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
					// Unlike kinds 0 and 2, the icon here comes from TopBarLambdas rather than a
					// back-icon lambda.
					IconButtonKt.IconButton(this.contentLambda, null, false, null, null, TopBarLambdas.topBarLambda, composer4, 196608, 30);
					return Unit.INSTANCE;
				}
				((ComposerImpl) composer4).skipToGroupEnd();
				return Unit.INSTANCE;
		}
	}
}
