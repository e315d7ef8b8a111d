package app.tvdetail

/**
 * Always returns null, but an out-of-range index still throws IndexOutOfBoundsException.
 */
internal class ListIndexLambda(private val kind: Int, private val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The element is only read for its bounds check; no content type is given.
        when (kind) {
            0 -> list[index]
            1 -> list[index]
            else -> list[index]
        }
        return null
    }
}
