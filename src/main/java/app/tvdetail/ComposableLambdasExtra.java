package app.tvdetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * itemLambda wraps empty content, while itemLambdaAlt draws the back icon.
 */
public abstract class ComposableLambdasExtra {
	public static final ComposableLambdaImpl footerLambda = new ComposableLambdaImpl(1631298244, false, ButtonComposable.FOOTER_CONTENT);
	public static final ComposableLambdaImpl itemLambda = new ComposableLambdaImpl(1946994429, false, BackButtonContent.EMPTY_CONTENT);
	public static final ComposableLambdaImpl itemLambdaAlt = new ComposableLambdaImpl(738722652, false, BackButtonContent.BACK_ICON_ALT);
}
