/*
 * Implementers supply density, fontScale and the two unit extensions; the default helpers unpack a
 * Long on their own.
 */
package density

/** Density and font scale with conversions of packed unit values (type bits over Float bits). */
interface DensityConverter {
    val density: Float
    val fontScale: Float

    fun Long.toPx(): Float

    fun Float.toSp(): Long

    /**
     * The type stays unshifted: (1L shl 32) or 0x3F800000 gives type 1L shl 32 and value 1.0f.
     */
    fun typeOf(packed: Long): Long = packed and (0xFFL shl 32)

    fun valueOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
