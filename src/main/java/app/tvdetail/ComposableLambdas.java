package app.tvdetail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Keys must stay fixed and distinct; false builds each lambda untracked.
 */
public abstract class ComposableLambdas {
	public static final ComposableLambdaImpl backButtonLambda = new ComposableLambdaImpl(-963869795, false, BackButtonContent.INSTANCE);
	public static final ComposableLambdaImpl menuLambda = new ComposableLambdaImpl(-1229602274, false, BackButtonContent.BACK_ICON);
	public static final ComposableLambdaImpl searchLambda = new ComposableLambdaImpl(361962319, false, ButtonComposable.INSTANCE);
	public static final ComposableLambdaImpl settingsLambda = new ComposableLambdaImpl(-2047150154, false, ButtonComposable.SETTINGS_CONTENT);
}
