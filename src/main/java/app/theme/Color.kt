/*
 * Fixed opaque ARGB colours that the composables import by name.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val DarkBackground = Color(0xFF101218)
val TextGray = Color(0xFF9AA0AA)
val TextSecondary = Color(0xFFC8CCD4)
val AccentRed = Color(0xFFE53945)
