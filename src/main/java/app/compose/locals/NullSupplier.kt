/*
 * Zero-argument function object whose invoke always returns null.
 */
package app.compose.locals

internal object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
