package app.compose.locals;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

/**
 * Reading this local without a provider yields NullSupplier.INSTANCE's value.
 */
public abstract class LocalsHolder {
	public static final StaticProvidableCompositionLocal defaultLocal = new StaticProvidableCompositionLocal(NullSupplier.INSTANCE);
}
