/*
 * Two ARGB colour constants, declared top-level so any composable can import them.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

val SeasonLabelColor = Color(0xFFFFC857)
val WatchlistAddedColor = Color(0xFF4CD07D)
