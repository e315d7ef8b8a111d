/*
 * Packs and unpacks Sp values with the given converter, between packed Long units and plain
 * floats; toPx accepts only values whose packed type is SP_TYPE.
 */
package density

import util.pack

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: androidx.compose.ui.unit.fontscaling.FontScaleConverter
) : DensityConverter {

    companion object {
        // Packed unit type that marks an Sp value
        private const val SP_TYPE = 1L shl 32
    }

    override fun Long.toPx(): Float {
        // check throws IllegalStateException for any other packed unit type.
        check(typeOf(this) == SP_TYPE) { "Only Sp can convert to Px" }
        val valueSp = valueOf(this)
        return converter.convertSpToDp(valueSp)
    }

    override fun Float.toSp(): Long = pack(SP_TYPE, converter.convertDpToSp(this@toSp))
}
