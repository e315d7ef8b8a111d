package theme

import androidx.compose.ui.graphics.Color

val CardBackgroundColor = Color(0xFF1C1F27)
val ScreenBackgroundColor = Color(0xFF101218)
val ShimmerBaseColor = Color(0xFF262A33)
val ShimmerHighlightColor = Color(0xFF3A3F4B)
