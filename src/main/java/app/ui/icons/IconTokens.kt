/*
 * A white tint token and a composable that draws the Back icon with it, so every caller gets the
 * same colour.
 */
package app.ui.icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.common.backIcon

object IconTokens {
    val iconColor = Color.White
}

/** The "Back" icon; Java draws it through this (Icon's JVM name is mangled). */
@Composable
fun BackIcon() {
    Icon(backIcon, "Back", tint = IconTokens.iconColor)
}
