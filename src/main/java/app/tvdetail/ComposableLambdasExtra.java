/*
 * Second set of static composable lambda singletons, each pairing a fixed group key with one
 * content object. ScaffoldContent kinds 2 and 3 use the back-icon and empty-content entries.
 */
package app.tvdetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * emptyContentLambdaAlt wraps empty content, while backIconLambdaAlt draws the back icon.
 */
public abstract class ComposableLambdasExtra {
	public static final ComposableLambdaImpl trailerContentLambdaAlt = new ComposableLambdaImpl(1631298244, false, ButtonComposable.TRAILER_CONTENT_ALT);
	public static final ComposableLambdaImpl emptyContentLambdaAlt = new ComposableLambdaImpl(1946994429, false, BackButtonContent.EMPTY_CONTENT_ALT);
	public static final ComposableLambdaImpl backIconLambdaAlt = new ComposableLambdaImpl(738722652, false, BackButtonContent.BACK_ICON_ALT);
}
