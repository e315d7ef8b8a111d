package util

/** Packs a unit type (upper 32 bits) and a Float value (lower 32 bits) into one Long. */
fun pack(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
