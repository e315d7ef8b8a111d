/*
 * Holds shared composable lambda singletons, each binding a fixed group key to one content
 * instance. ScaffoldContent reuses the empty-content and back-icon entries instead of building new
 * lambdas.
 */
package app.tvdetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableLambdas {
	public static final ComposableLambdaImpl emptyContentLambda = new ComposableLambdaImpl(-963869795, false, BackButtonContent.EMPTY_CONTENT);
	public static final ComposableLambdaImpl backIconLambda = new ComposableLambdaImpl(-1229602274, false, BackButtonContent.BACK_ICON);
	public static final ComposableLambdaImpl playContentLambda = new ComposableLambdaImpl(361962319, false, ButtonComposable.PLAY_CONTENT);
	public static final ComposableLambdaImpl trailerContentLambda = new ComposableLambdaImpl(-2047150154, false, ButtonComposable.TRAILER_CONTENT);
}
